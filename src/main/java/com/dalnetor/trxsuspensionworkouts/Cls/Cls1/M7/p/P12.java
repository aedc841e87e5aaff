/*
 * Configures the rest step linking M11 to M12, using the same routine arguments that both of those
 * classes pass, all in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 12 of 15, z40, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(12, true, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // z37 equals the text id in M11's step() call, while this step carries M12's z40 content.
        neighbours(M11.class, M12.class, R.string.z37);
    }
}
