/*
 * Sets up work step two of Cl10Act, exercise z07 at 40 seconds, entered from rest step P2, which
 * already previewed this same exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 2 of 10, z07, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(2, false, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // Chain continues P2 → M2 → P3; z15 is the exercise that M3 runs, so the work step's title
        // argument looks ahead.
        neighbours(P2.class, P3.class, R.string.z15);
    }
}
