/*
 * Sets up exercise step 13 of C1ActM2, linked from P13 to P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 13 of 15, z48, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // The fifth argument is the Gifs entry named like the title, z48, which keeps the
        // animation matched to the text resources.
        step(13, false, 40, R.string.z48, R.string.Desc_z48, Gifs.z48, "8BLeDR1QCwc");
        // z18 equals M14's title, and the same exercise also opens the routine in M1.
        neighbours(P13.class, P14.class, R.string.z18);
    }
}
