/*
 * Defines the C7ActN3 step between M4 and M5, built only from values its constructor hands to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 5 of 15, z23, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // The z23 data also appears in C7ActN2's M5.
        step(5, true, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z44 is the step name of P4 at this level, so the label refers to the preceding exercise.
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
