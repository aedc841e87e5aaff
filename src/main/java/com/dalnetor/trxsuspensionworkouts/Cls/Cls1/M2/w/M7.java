/*
 * Sets up exercise step 7 of C1ActM2, linked from P7 to P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 7 of 15, z101, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // z101 here and in P7 use one string literal, keeping the pair pointed at the same
        // content.
        step(7, false, 40, R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI");
        // z08 is P8's title.
        neighbours(P7.class, P8.class, R.string.z08);
    }
}
