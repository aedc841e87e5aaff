/*
 * Sets up the first exercise of Clase11Activity. Nothing comes before it, and Pause_2 follows.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: exercise 1 of 10, trx_11, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        step(1, false, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null means there is no earlier step. trx_15 is MainActivity2's string, the next
        // exercise.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
