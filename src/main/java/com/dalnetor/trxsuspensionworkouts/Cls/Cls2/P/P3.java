/*
 * Builds the step-3 pause screen of Cl2Act from fixed arguments passed to StepActivity by routine,
 * step and neighbours, called in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: rest before exercise 3 of 15, z23, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Holds the same step data as M3, differing only in the true flag, so both need the same
        // edits.
        step(3, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Back link to M2, forward link to M3; z15 matches the string M2 uses for its step.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
