/*
 * Configures the C1ActM5 rest step after M8 and ahead of M9, with only constructor calls to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 9 of 15, z42, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Repeats M9's step call, with the flag set to true.
        step(9, true, 40, R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8");
        // z41 is the title M8 passes to step.
        neighbours(M8.class, M9.class, R.string.z41);
    }
}
