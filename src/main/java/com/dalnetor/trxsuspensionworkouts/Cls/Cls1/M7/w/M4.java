/*
 * Configures the fourth work step of the fifteen-step C1ActM7 routine by passing fixed values to
 * StepActivity helpers from the no-argument constructor, so they are set before any instance
 * method runs.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM7: exercise 4 of 15, z11, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C1ActM7.class, DC1ActM7::new, R.drawable.clases_01, 15, false);
        step(4, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // P4 precedes and P5 follows; z15 is the exercise that M5 runs next, letting this step
        // name what comes after it.
        neighbours(P4.class, P5.class, R.string.z15);
    }
}
