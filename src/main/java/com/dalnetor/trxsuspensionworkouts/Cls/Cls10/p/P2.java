/*
 * Configures the step between M1 and M2 of the ten-exercise Cl10Act routine; true marks it as
 * rest, yet it carries z07, the exercise M2 then runs.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 2 of 10, z07, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(2, true, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // Unlike work steps, the last argument is z01, the exercise just finished in M1, rather
        // than the one ahead; for example, M2 passes z15 instead.
        neighbours(M1.class, M2.class, R.string.z01);
    }
}
