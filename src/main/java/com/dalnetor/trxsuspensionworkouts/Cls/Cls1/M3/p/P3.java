/*
 * Builds step 3 of C1ActM3 and places it between M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 3 of 15, z06, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z06 content sits at index 3, with the true flag and the argument 40 as in P2.
        step(3, true, 40, R.string.z06, R.string.Desc_z06, Gifs.z06, "setxD5B4_Sk");
        // z05 is P2's title.
        neighbours(M2.class, M3.class, R.string.z05);
    }
}
