/*
 * Configures exercise step 4 of C1ActM5 by calling inherited StepActivity methods from the
 * constructor with fixed values and P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 4 of 15, z19, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        // Routine arguments are the same in every shown C1ActM5 step.
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        step(4, false, 40, R.string.z19, R.string.Desc_z19, Gifs.z19, "huQF5U68EGE");
        // z22 is M5's title.
        neighbours(P4.class, P5.class, R.string.z22);
    }
}
