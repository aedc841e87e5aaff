/*
 * Sets up the rest step of C1ActM5 between M4 and M5 using only constructor calls to inherited
 * StepActivity methods with fixed arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 5 of 15, z22, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        // Every shown C1ActM5 step passes these same routine arguments; DC1ActM5::new is a
        // constructor reference, not an instance.
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        step(5, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        neighbours(M4.class, M5.class, R.string.z19);
    }
}
