/*
 * Builds the P screen that comes after M4 and before M5 of C8ActN1. Its data is passed to
 * StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 5 of 10, z23, 50 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The index and the z23 string ids match M5's step call. Changing one of them means
        // changing the other, or the two screens will disagree.
        step(5, true, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z44 is M4's title: as in every P screen, the third argument looks back to the exercise
        // that was just done.
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
