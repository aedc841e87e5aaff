/*
 * Defines the 40-second Clases16 rest that precedes exercise 3, trx_06, making the routine, step
 * and neighbour calls once in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 3 of 15, trx_06, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The first argument is the number of the exercise that follows, 3 here. true marks the
        // rest.
        step(3, true, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // MainActivity2 came before with trx_20, which the last argument repeats. MainActivity3
        // comes next.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_20);
    }
}
