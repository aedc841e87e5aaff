/*
 * Configures a rest step of C1ActM6 in its constructor alone, handing constants and the M10 and
 * M11 classes to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 11 of 15, z93, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        // Every shown C1ActM6 step passes these routine arguments; DC1ActM6::new is a constructor
        // reference, not an instance.
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(11, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        neighbours(M10.class, M11.class, R.string.z91);
    }
}
