/*
 * Sets up the rest step of Clase12Activity between MainActivity11 and MainActivity12 through its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 12 of 15, trx_04, 40 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // The trx_04 string, gif and id string match those used for trx_04 in Clase10Activity's
        // and Clase11Activity's steps.
        step(12, true, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_22 is the string Pause_11 passes, for the exercise that sits between the two pauses.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_22);
    }
}
