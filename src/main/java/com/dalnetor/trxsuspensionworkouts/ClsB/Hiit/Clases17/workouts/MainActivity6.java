/*
 * Sets up Clase17Activity's sixth exercise, showing trx_13, linked between Pause_6 and Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 6 of 10, trx_13, 35 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Index 6 equals the number in the class name and in Pause_6, which previews this same
        // exercise.
        step(6, false, 35, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_12 is the next exercise, from MainActivity7. Pause_7's content is trx_12 as well.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_12);
    }
}
