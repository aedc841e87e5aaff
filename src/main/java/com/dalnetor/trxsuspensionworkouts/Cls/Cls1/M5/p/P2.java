/*
 * Configures the first rest step of C1ActM5, between M1 and M2, by passing constants to inherited
 * StepActivity methods from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: rest before exercise 2 of 15, z07, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // Apart from the true flag, these step arguments equal M2's.
        step(2, true, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // z01 is the title M1 passes to step.
        neighbours(M1.class, M2.class, R.string.z01);
    }
}
