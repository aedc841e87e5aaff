/*
 * Configures exercise step 5 of C7ActN1 entirely with constant arguments to inherited StepActivity
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 5 of 15, z23, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // P5 repeats this number, z23, Gifs.z23 and the literal with the flag true and 65 in place
        // of false and 35, so edits to the exercise belong in both.
        step(5, false, 35, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
