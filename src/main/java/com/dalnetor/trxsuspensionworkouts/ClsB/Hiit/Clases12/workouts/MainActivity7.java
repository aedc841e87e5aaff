/*
 * Configures the exercise step numbered 7 of Clase12Activity in its constructor via three
 * inherited calls, between Pause_7 and Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 7 of 15, trx_15, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Matches Pause_7's step arguments except for false and 35 in place of true and 40.
        step(7, false, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 equals the string MainActivity8 passes to step.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_02);
    }
}
