/*
 * Sets up exercise 2 of C1ActM4 through the inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM4: exercise 2 of 15, z24, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C1ActM4.class, DC1ActM4::new, R.drawable.clases_01, 15, false);
        step(2, false, 40, R.string.z24, R.string.Desc_z24, Gifs.z24, "Dimhm8K_8T0");
        // Sits between P2 and P3. z25 is M3's title id.
        neighbours(P2.class, P3.class, R.string.z25);
    }
}
