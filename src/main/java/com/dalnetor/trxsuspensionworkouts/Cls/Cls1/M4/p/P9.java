/*
 * Sets up the rest before exercise 9 in C1ActM4. Its step number 9 equals that of M9, the exercise
 * it comes before.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 9 of 15, z35, 40 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(9, true, 40, R.string.z35, R.string.Desc_z35, Gifs.z35, "BOc-AiqYbpA");
        // Sits between M8 and M9. z31 is M8's title id.
        neighbours(M8.class, M9.class, R.string.z31);
    }
}
