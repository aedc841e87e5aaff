/*
 * Configures exercise step 6 of C1ActM5 with fixed-value constructor calls to inherited
 * StepActivity methods, linking P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 6 of 15, z32, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Matches P6's step call except for the false flag.
        step(6, false, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // z83 equals the title of M7 and P7.
        neighbours(P6.class, P7.class, R.string.z83);
    }
}
