/*
 * Builds step 7 of C1ActM2 with the same three calls as its siblings, routine, then step, then
 * neighbours, and links M6 to M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 7 of 15, z101, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Index 7, z101 and the string literal all match M7; the true second argument is what
        // distinguishes this class from M7.
        step(7, true, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // The previous step is M6, whose title, z100, is repeated here.
        neighbours(M6.class, M7.class, R.string.z100);
    }
}
