/*
 * Sets up the rest before exercise 11 of the 15-exercise Clases16 routine. The rest lasts 40
 * seconds, longer than the 35 given to each Clases16 exercise step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 11 of 15, trx_16, 40 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // true marks the rest. trx_16 with its Gifs key and string describes the exercise this
        // rest leads into, MainActivity11.
        step(11, true, 40, R.string.trx_16, R.string.trx_16, Gifs.trx_16, "1KuN8DEI60E");
        // MainActivity10 precedes and MainActivity11 follows. trx_02 repeats MainActivity10's
        // exercise, as every rest step repeats the exercise before it.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_02);
    }
}
