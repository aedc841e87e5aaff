/*
 * Configures exercise step 10 of C1ActM5 from its constructor, passing constants and neighbouring
 * classes to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 10 of 15, z43, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        step(10, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z44 is the title M11 and P11 pass to step; each shown exercise before M15 passes its
        // successor's title third.
        neighbours(P10.class, P11.class, R.string.z44);
    }
}
