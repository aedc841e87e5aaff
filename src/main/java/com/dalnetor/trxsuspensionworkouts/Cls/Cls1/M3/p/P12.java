/*
 * Sets up step 12 of C1ActM3, linking M11 before it to M12 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 12 of 15, z77, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // Title z77 goes with the matching Desc_z77 and Gifs.z77 entries and its own string
        // literal.
        step(12, true, 40, R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk");
        // z76 is also P11's title.
        neighbours(M11.class, M12.class, R.string.z76);
    }
}
