/*
 * Sets up the rest step of C1ActM5 between M7 and M8, feeding constants and those classes to
 * inherited StepActivity methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 8 of 15, z41, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Same as M8's step arguments except for true.
        step(8, true, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // z83 equals M7's title.
        neighbours(M7.class, M8.class, R.string.z83);
    }
}
