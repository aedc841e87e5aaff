/*
 * Configures the P screen between M5 and M6 of C8ActN1 by passing fixed arguments to
 * StepActivity's three setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 6 of 10, z38, 50 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // This screen uses the z38 exercise that M6 runs, with the true flag and a value of 50. M6
        // passes false and 30 for the same exercise.
        step(6, true, 50, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // M5 is the back link and M6 the forward link. z23 is M5's title, which is the previous
        // exercise.
        neighbours(M5.class, M6.class, R.string.z23);
    }
}
