/*
 * Configures exercise 13, whose neighbours are rest steps P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: exercise 13 of 15, z38, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        // 15 equals the step number M15 passes, and M15 is the class with no next step.
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(13, false, 40, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z101 is the text id of M14, the next exercise.
        neighbours(P13.class, P14.class, R.string.z101);
    }
}
