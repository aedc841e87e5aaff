/*
 * Sets up the first rest of C1ActM4, which is numbered 2. No P1 class is referenced, because M1
 * links straight to P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: rest before exercise 2 of 15, z24, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(2, true, 40, R.string.z24, R.string.Desc_z24, Gifs.z24, "Dimhm8K_8T0");
        // Goes from M1 to M2. z20 is M1's title id.
        neighbours(M1.class, M2.class, R.string.z20);
    }
}
