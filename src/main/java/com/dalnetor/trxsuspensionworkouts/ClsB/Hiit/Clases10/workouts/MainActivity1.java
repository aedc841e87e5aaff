/*
 * Sets up the first exercise of Clase10Activity through the base-class calls in its constructor,
 * with a forward link to Pause_2 only.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 1 of 15, trx_11, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        step(1, false, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null means no step comes before exercise 1. trx_15 is the string MainActivity2 passes
        // for its exercise, so an exercise names the one after the next pause.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
