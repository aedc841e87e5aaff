/*
 * Sets up the rest between exercises 3 and 4 of the Clase14Activity routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 4 of 10, trx_07, 40 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // These are the same routine arguments as the Clases14 exercise steps, with a total of 10
        // that matches the ten entries in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // true marks a rest of 40 s. The string, gif and id are the ones MainActivity4 passes, so
        // they belong to the exercise that follows.
        step(4, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // MainActivity3 comes before and MainActivity4 after. trx_21 is exercise 3's string, the
        // one just done.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_21);
    }
}
