/*
 * Configures the rest before exercise 5 of C1ActM4. The 40 passed to step is the same value the
 * exercise screens pass.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 5 of 15, z27, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(5, true, 40, R.string.z27, R.string.Desc_z27, Gifs.z27, "kR7dpUDUtXc");
        // Links M4 and M5. z26 equals M4's title id.
        neighbours(M4.class, M5.class, R.string.z26);
    }
}
