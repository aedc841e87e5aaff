/*
 * Configures the C1ActM1 step between M5 and M6 through StepActivity's routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 6 of 15, z23, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // 40 is the duration that every C1ActM1 step passes. The step number 6 matches M6, the
        // screen named ahead.
        step(6, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        neighbours(M5.class, M6.class, R.string.z21);
    }
}
