/*
 * Configures exercise step 12 of C1ActM5, linked to P12 and P13, only by constructor calls to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 12 of 15, z48, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P12 uses the same arguments with the flag true.
        step(12, false, 40, R.string.z48, R.string.Desc_z48, Gifs.z48, "8BLeDR1QCwc");
        // z49 matches the title M13 passes to step.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
