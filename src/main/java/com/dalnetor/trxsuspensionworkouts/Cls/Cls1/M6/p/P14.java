/*
 * Sets up the rest step of C1ActM6 that sits between M13 and M14, configured solely from its
 * constructor via inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 14 of 15, z101, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        // DC1ActM6::new supplies a constructor reference, not an object.
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(14, true, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z38 matches P13's step title.
        neighbours(M13.class, M14.class, R.string.z38);
    }
}
