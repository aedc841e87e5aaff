/*
 * Configures exercise step 4, placed between rest steps P4 and P5 within the same 15-step routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 4 of 15, z15, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(4, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z22 is the text id M5 passes to step(), so it points past P5 to the exercise that
        // follows.
        neighbours(P4.class, P5.class, R.string.z22);
    }
}
