/*
 * Defines a C7ActN1 rest step purely by constructor calls that hand constants to inherited
 * StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 5 of 15, z23, 65 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // The arguments after the flag mirror M5's step call exactly (z23, Desc_z23, Gifs.z23 and
        // the same literal); only true and 65 differ from M5's false and 35.
        step(5, true, 65, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        neighbours(M4.class, M5.class, R.string.z44);
    }
}
