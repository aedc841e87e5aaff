/*
 * Declares the step-6 pause screen of Cl2Act, whose constructor feeds fixed values to StepActivity
 * via routine, step and neighbours, in sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 6 of 15, z43, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Matches M6's step call except for the true flag, so a change to exercise 6 touches both
        // classes.
        step(6, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // Links M5 back and M6 forward; z38 is the title resource M5 passes to step.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
