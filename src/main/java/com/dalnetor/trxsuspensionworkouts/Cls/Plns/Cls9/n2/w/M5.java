/*
 * Defines step 5 of C9ActN2 with constants only, handed to inherited StepActivity calls inside the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: exercise 5 of 8, z23, 30 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        // Duration is 30 here but 40 in C9ActN3's M5, which has the same exercise resources and
        // string literal.
        step(5, false, 30, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z38 is the exercise of M6, which comes after P6.
        neighbours(P5.class, P6.class, R.string.z38);
    }
}
