/*
 * Defines the opening Clases16 exercise, 35 seconds of trx_17, with no earlier step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 1 of 15, trx_17, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // false flags an exercise, and 1 is its place among the 15.
        step(1, false, 35, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // The previous step is null because nothing comes first. Pause_2 follows, and trx_20 is
        // the exercise it introduces.
        neighbours(null, Pause_2.class, R.string.trx_20);
    }
}
