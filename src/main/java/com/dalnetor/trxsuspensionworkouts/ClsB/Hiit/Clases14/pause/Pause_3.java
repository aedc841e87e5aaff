/*
 * Sets up the rest between exercises 2 and 3 of the Clase14Activity routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 3 of 10, trx_21, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // These are the same routine arguments as the Clases14 exercise steps, with a total of 10
        // that matches the ten entries in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // true marks a rest of 40 s. The string, gif and id are the ones MainActivity3 passes, so
        // they belong to the exercise that follows.
        step(3, true, 40, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // MainActivity2 comes before and MainActivity3 after. trx_26 is exercise 2's string, the
        // one just done.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_26);
    }
}
