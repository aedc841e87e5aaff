/*
 * Sets up the rest between exercises 1 and 2 of the Clase14Activity routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 2 of 10, trx_26, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // These are the same routine arguments as the Clases14 exercise steps, with a total of 10
        // that matches the ten entries in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // true marks a rest of 40 s. The string, gif and id are the ones MainActivity2 passes, so
        // they belong to the exercise that follows.
        step(2, true, 40, R.string.trx_26, R.string.trx_26, Gifs.trx_26, "UzcNo31MqDY");
        // MainActivity1 comes before and MainActivity2 after. trx_25 is exercise 1's string, the
        // one just done.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_25);
    }
}
