/*
 * Sets up the rest before exercise 6 in C1ActM4. It reuses every step argument of M6 but sets the
 * flag to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 6 of 15, z29, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(6, true, 40, R.string.z29, R.string.Desc_z29, Gifs.z29, "YQVcMTwQ0Jw");
        // Goes from M5 to M6. z27 is the title of M5.
        neighbours(M5.class, M6.class, R.string.z27);
    }
}
