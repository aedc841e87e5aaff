/*
 * Builds the fifth exercise screen of C8ActN1. The routine settings are the same as in every Cls8
 * n1 screen shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: exercise 5 of 10, z23, 30 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The title, description and Gifs entry all use the z23 suffix. This is the fifth
        // exercise, matching the fifth pair in the dialog's arrays.
        step(5, false, 30, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // P5 comes before this screen and P6 after it. z38 is the title that P6 and M6 use.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
