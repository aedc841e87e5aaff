/*
 * Sets up exercise 10 of C1ActM4 through the inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 10 of 15, z36, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(10, false, 40, R.string.z36, R.string.Desc_z36, Gifs.z36, "eeswH9_hBGk");
        // Links P10 and P11. z39 is the title M11 gives step.
        neighbours(P10.class, P11.class, R.string.z39);
    }
}
