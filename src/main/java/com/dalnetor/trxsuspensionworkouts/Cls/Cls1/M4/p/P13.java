/*
 * Configures the C1ActM4 rest screen that comes before exercise 13. It mirrors M13's step
 * arguments but passes true as the second one.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 13 of 15, z46, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(13, true, 40, R.string.z46, R.string.Desc_z46, Gifs.z46, "udBYUk9Hyro");
        // Goes from M12 to M13. z45 is M12's title id, the exercise before this rest.
        neighbours(M12.class, M13.class, R.string.z45);
    }
}
