/*
 * Builds the P screen that comes after M4 and before M5 of C8ActN2, through StepActivity's three
 * setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: rest before exercise 5 of 10, z23, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        // The title, description and Gifs entry all use the z23 suffix. Index 5 ties this screen
        // to the fifth exercise.
        step(5, true, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z44 is the title of the previous exercise; the links run back to M4 and forward to M5.
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
