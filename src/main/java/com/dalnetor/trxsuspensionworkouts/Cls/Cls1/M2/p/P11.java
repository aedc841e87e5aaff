/*
 * Configures the screen between exercises M10 and M11 of routine C1ActM2. It is built like the
 * C1ActM1 steps but with its own routine class and DC1ActM2 factory.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 11 of 15, z93, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // Its title, z93, reappears as P12's neighbours title, the same one-step-behind pattern
        // the C1ActM1 P screens follow.
        step(11, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        neighbours(M10.class, M11.class, R.string.z52);
    }
}
