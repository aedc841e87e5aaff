/*
 * Configures the first work step of the ten-step Cl10Act routine, exercise z01 for 40 seconds,
 * which opens the chain of alternating work and rest steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: exercise 1 of 10, z01, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(1, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // Nothing precedes exercise one, so previous is null; next is rest step P2, and z07 names
        // the exercise that M2 runs later.
        neighbours(null, P2.class, R.string.z07);
    }
}
