/*
 * Builds step 11 of the C1ActM3 routine and places it between M10 and M11 of the same package,
 * using the same three-call pattern as the C1ActM2 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: rest before exercise 11 of 15, z76, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        // Passing C1ActM3 and DC1ActM3::new instead of the C1ActM2 pair is what ties this class to
        // that routine.
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        // z76 is also the third argument M10 passes, so M10 and this step agree on the upcoming
        // exercise.
        step(11, true, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // z15 is M10's title.
        neighbours(M10.class, M11.class, R.string.z15);
    }
}
