/*
 * Declares a rest step of C7ActN2 through constant arguments to the inherited routine, step and
 * neighbours methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: rest before exercise 5 of 15, z23, 60 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // Differs from n1's P5 step call only by 60 in place of 65; z44 below is the step string
        // of n1's M4 and P4.
        step(5, true, 60, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
