/*
 * Configures exercise 6 of C1ActM1, with P6 behind it and P7 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: exercise 6 of 15, z23, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // Shares the 40-second duration, the number 6 and the z23 content with P6. Only the false
        // flag sets it apart.
        step(6, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        neighbours(P6.class, P7.class, R.string.z34);
    }
}
