/*
 * Sets up the exercise step numbered 5 of Clase12Activity in its constructor through three
 * inherited calls, linking Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 5 of 15, trx_20, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Identical to MainActivity13's step call except for the number 5.
        step(5, false, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_11 matches the string MainActivity6 and Pause_6 pass to step.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_11);
    }
}
