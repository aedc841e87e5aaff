/*
 * Configures the rest step between exercises M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: rest before exercise 7 of 15, z22, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        // z22 is step 7's content here but step 5's in the C1ActM6 routine.
        step(7, true, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // z18 matches P6's step 6 text, the exercise before this rest step.
        neighbours(M6.class, M7.class, R.string.z18);
    }
}
