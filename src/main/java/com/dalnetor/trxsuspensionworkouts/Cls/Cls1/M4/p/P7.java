/*
 * Prepares the C1ActM4 rest that comes before exercise 7 from constants only, and it holds no
 * state.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 7 of 15, z30, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(7, true, 40, R.string.z30, R.string.Desc_z30, Gifs.z30, "uFcrpTqOOzQ");
        // Sits between M6 and M7. z29 is M6's title id.
        neighbours(M6.class, M7.class, R.string.z29);
    }
}
