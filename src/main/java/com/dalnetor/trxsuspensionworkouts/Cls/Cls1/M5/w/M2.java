/*
 * Configures exercise step 2 of C1ActM5 from the constructor, passing constants plus P2 and P3 to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 2 of 15, z07, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P2 repeats these step arguments with the flag true.
        step(2, false, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // z15 is the title M3 and P3 pass to step.
        neighbours(P2.class, P3.class, R.string.z15);
    }
}
