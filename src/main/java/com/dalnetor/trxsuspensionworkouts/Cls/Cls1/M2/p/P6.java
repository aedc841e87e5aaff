/*
 * Configures step 6 of C1ActM2 and places it after M5 and before M6 in the linked sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: rest before exercise 6 of 15, z100, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        // DC1ActM2::new is a constructor reference, so the base class gets a way to create
        // DC1ActM2 objects rather than a single ready-made instance.
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        step(6, true, 40, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // z86, M5's title, is the label passed for the previous exercise.
        neighbours(M5.class, M6.class, R.string.z86);
    }
}
