/*
 * Configures the C1ActM6 rest step between M5 and M6, using only inherited StepActivity calls in
 * its constructor with constant arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM6: rest before exercise 6 of 15, z34, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        // DC1ActM6::new is passed as a constructor reference, so building a DC1ActM6 is left to
        // routine.
        routine(C1ActM6.class, DC1ActM6::new, R.drawable.clases_01, 15, false);
        step(6, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z22 equals P5's step title.
        neighbours(M5.class, M6.class, R.string.z22);
    }
}
