/*
 * Sets up the rest step of C1ActM6 between M4 and M5 solely through constructor calls to inherited
 * StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 5 of 15, z22, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        // These step arguments equal those of C1ActM5's P5, including the index 5.
        step(5, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z15 is P4's title.
        neighbours(M4.class, M5.class, R.string.z15);
    }
}
