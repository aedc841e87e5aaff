/*
 * Sets up the rest before Clase17Activity's eighth exercise. It hands the routine data, a
 * 40-second rest showing trx_21, and the exercises on either side to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 8 of 10, trx_21, 40 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Content copies MainActivity8's step call, except for the flag true and the time of 40
        // instead of 35.
        step(8, true, 40, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // Previous step MainActivity7 runs trx_12, so that is the label. Next is MainActivity8.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_12);
    }
}
