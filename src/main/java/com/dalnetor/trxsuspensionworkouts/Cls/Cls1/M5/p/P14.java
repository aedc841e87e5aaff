/*
 * Configures the C1ActM5 rest step that sits between M13 and M14, using only constructor calls to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 14 of 15, z52, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        // DC1ActM5::new passes a constructor reference, not an instance.
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // The true flag is the only difference from M14's step arguments.
        step(14, true, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
