/*
 * Configures a rest step of C1ActM5 in its constructor alone, handing constants and sibling
 * classes to three inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 11 of 15, z44, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // These step arguments are the same as M11's apart from the true flag.
        step(11, true, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // z43 equals the title M10 passes to step.
        neighbours(M10.class, M11.class, R.string.z43);
    }
}
