/*
 * Sets up the exercise step numbered 13 of Clase12Activity in the constructor via three inherited
 * calls; the class declares nothing else.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 13 of 15, trx_20, 35 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Same arguments as MainActivity5's step except the number, and as Pause_13's except false
        // and 35.
        step(13, false, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 matches the step string of Pause_14 and MainActivity14.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_07);
    }
}
