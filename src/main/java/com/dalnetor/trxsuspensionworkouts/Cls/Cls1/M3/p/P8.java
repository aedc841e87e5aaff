/*
 * Configures step 8 of C1ActM3, linking M7 to M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 8 of 15, z13, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z13 content is at index 8.
        step(8, true, 40, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // z12 is P7's title.
        neighbours(M7.class, M8.class, R.string.z12);
    }
}
