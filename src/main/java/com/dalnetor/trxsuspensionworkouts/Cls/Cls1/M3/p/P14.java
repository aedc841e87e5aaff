/*
 * Configures step 14 of C1ActM3, linking M13 to M14 through the inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 14 of 15, z79, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // The z79 title, description, GIF and string literal all refer to the exercise at index 14
        // and change together.
        step(14, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z78 is P13's title.
        neighbours(M13.class, M14.class, R.string.z78);
    }
}
