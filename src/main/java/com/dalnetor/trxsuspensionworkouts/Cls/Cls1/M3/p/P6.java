/*
 * Sets up step 6 of C1ActM3, linking M5 to M6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 6 of 15, z10, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z10 content is at index 6, with the same flag and the argument 40 as its neighbours.
        step(6, true, 40, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // z09 is P5's title.
        neighbours(M5.class, M6.class, R.string.z09);
    }
}
