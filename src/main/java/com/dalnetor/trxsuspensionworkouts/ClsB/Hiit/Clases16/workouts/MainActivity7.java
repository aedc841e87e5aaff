/*
 * Sets up an exercise screen of Clase16Activity by passing routine, step and neighbour data to
 * StepActivity in three constructor calls, in the order every shown step uses.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 7 of 15, trx_10, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The flag false marks an exercise; rest screens pass true and a longer time.
        step(7, false, 35, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Pause_7 and Pause_8 bracket this step. MainActivity8 runs trx_21, the label passed here.
        // In each exercise shown, this label names the exercise of the next step.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_21);
    }
}
