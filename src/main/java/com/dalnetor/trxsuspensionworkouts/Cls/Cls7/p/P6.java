/*
 * Builds the rest step between M5 and M6 of Cl7Act. Its routine call is identical to every other
 * Cl7Act step class, and its step call mirrors M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: rest before exercise 6 of 10, z23, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(6, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z21 is M5's step string, which is also the string M4 passes as its next-exercise value.
        neighbours(M5.class, M6.class, R.string.z21);
    }
}
