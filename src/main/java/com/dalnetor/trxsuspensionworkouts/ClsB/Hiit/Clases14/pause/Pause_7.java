/*
 * Sets up the rest between exercises 6 and 7 of the Clase14Activity routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 7 of 10, trx_06, 40 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // These are the same routine arguments as the Clases14 exercise steps, with a total of 10
        // that matches the ten entries in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // true marks a rest of 40 s. The string, gif and id are the ones MainActivity7 passes, so
        // they belong to the exercise that follows.
        step(7, true, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // MainActivity6 comes before and MainActivity7 after. trx_12 is exercise 6's string, the
        // one just done.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_12);
    }
}
