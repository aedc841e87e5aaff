/*
 * Defines a Cl21Act exercise step, built in the constructor through three methods inherited from
 * StepActivity that take the routine, the step and its links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 4 of 15, z12, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The content equals P4's step call apart from false and 40 against true and 50.
        step(4, false, 40, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // R.string.z13 is the title P5 and M5 pass to step.
        neighbours(P4.class, P5.class, R.string.z13);
    }
}
