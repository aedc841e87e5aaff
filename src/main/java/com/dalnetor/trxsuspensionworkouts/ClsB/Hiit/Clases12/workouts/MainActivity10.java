/*
 * Configures the exercise step numbered 10 of Clase12Activity in its constructor, linking Pause_10
 * and Pause_11 through inherited calls; no fields are declared.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 10 of 15, trx_03, 35 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Passes false and 35, where every shown pause step passes true and 40.
        step(10, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_22 is the string MainActivity11 passes to step.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_22);
    }
}
