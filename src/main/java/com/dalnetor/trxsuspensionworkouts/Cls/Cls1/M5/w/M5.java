/*
 * Sets up exercise step 5 of C1ActM5, sitting between P5 and P6, through constructor calls to
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.C1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.DC1ActM5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM5: exercise 5 of 15, z22, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM5.class, DC1ActM5::new, R.drawable.clases_01, 15, false);
        // P5 has identical step arguments apart from true.
        step(5, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z32 is the title M6 and P6 pass to step.
        neighbours(P5.class, P6.class, R.string.z32);
    }
}
