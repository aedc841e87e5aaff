/*
 * Sets up the rest between exercises 4 and 5 of the Clase14Activity routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 5 of 10, trx_17, 40 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // These are the same routine arguments as the Clases14 exercise steps, with a total of 10
        // that matches the ten entries in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // true marks a rest of 40 s. The string, gif and id are the ones MainActivity5 passes, so
        // they belong to the exercise that follows.
        step(5, true, 40, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // MainActivity4 comes before and MainActivity5 after. trx_07 is exercise 4's string, the
        // one just done.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
