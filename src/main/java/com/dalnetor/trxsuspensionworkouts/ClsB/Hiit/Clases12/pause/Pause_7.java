/*
 * Configures the rest step numbered 7 of Clase12Activity purely in the constructor via inherited
 * calls; no other members exist.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 7 of 15, trx_15, 40 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Arguments match MainActivity7's step call save for the true flag and 40 in place of
        // false and 35.
        step(7, true, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 is what MainActivity6 passes to step.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_11);
    }
}
