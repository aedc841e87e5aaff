/*
 * Sets up the rest leading into Clase17Activity's sixth exercise. StepActivity receives the class,
 * the dialog factory and image, the rest's content and its neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 6 of 10, trx_13, 40 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Rests here last 40 s, exercises 35 s. This one previews trx_13 with MainActivity6's gif
        // and string.
        step(6, true, 40, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Links back to MainActivity5 (trx_18, the label passed) and on to MainActivity6.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_18);
    }
}
