/*
 * Builds the step-7 pause screen of Cl20Act, feeding fixed values into StepActivity by routine,
 * step and neighbours, called in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 7 of 15, z23, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Reuses exactly the z23 arguments that Cls2's step 3 passes, so both routines show the
        // same exercise data here.
        step(7, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Back to M6, forward to M7; z10 is the string P6 uses for its step.
        neighbours(M6.class, M7.class, R.string.z10);
    }
}
