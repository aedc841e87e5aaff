/*
 * Builds step 7 of C1ActM3 and places it between M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 7 of 15, z12, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z12 title and its paired description, GIF and literal fill index 7.
        step(7, true, 40, R.string.z12, R.string.Desc_z12, Gifs.z12, "voRLqCVuFsA");
        // z10 is P6's title.
        neighbours(M6.class, M7.class, R.string.z10);
    }
}
