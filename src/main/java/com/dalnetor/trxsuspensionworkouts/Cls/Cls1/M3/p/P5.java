/*
 * Builds step 5 of C1ActM3, placed between M4 and M5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 5 of 15, z09, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z09 resources and string literal fill index 5.
        step(5, true, 40, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // z08 is P4's title.
        neighbours(M4.class, M5.class, R.string.z08);
    }
}
