/*
 * Builds exercise five of the C1ActM7 routine from constants: owning activity, dialog constructor
 * reference, drawable, step total 15, then this step's exercise z15 for 40 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 5 of 15, z15, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(5, false, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Previous is rest step P5 and next is P6; z18 matches the exercise passed to step() in
        // M6, the following work step.
        neighbours(P5.class, P6.class, R.string.z18);
    }
}
