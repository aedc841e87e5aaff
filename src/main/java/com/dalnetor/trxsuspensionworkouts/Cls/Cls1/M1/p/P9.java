/*
 * Configures the C1ActM1 screen between M8 and M9, done in three StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.C1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.DC1ActM1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM1: rest before exercise 9 of 15, z40, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C1ActM1.class, DC1ActM1::new, R.drawable.clases_01, 15, false);
        // Apart from the second argument, true here, this call is word for word M9's step call:
        // the number 9, z40, its gif and its video.
        step(9, true, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
