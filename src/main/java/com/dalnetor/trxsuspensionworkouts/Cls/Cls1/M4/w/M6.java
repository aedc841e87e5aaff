/*
 * Configures exercise 6 of C1ActM4, using the constructor reference DC1ActM4::new and the shared
 * drawable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 6 of 15, z29, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(6, false, 40, R.string.z29, R.string.Desc_z29, Gifs.z29, "YQVcMTwQ0Jw");
        // Links P6 and P7. z30 matches M7's title.
        neighbours(P6.class, P7.class, R.string.z30);
    }
}
