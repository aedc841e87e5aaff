/*
 * Sets up the exercise step numbered 11 of Clase12Activity from the constructor alone, via three
 * inherited calls and no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 11 of 15, trx_22, 35 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // False and 35 set exercise steps apart from pause steps, which pass true and 40.
        step(11, false, 35, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // trx_04 equals MainActivity12's step string.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_04);
    }
}
