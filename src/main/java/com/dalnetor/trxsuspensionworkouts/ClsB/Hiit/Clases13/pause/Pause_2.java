/*
 * Sets up the rest step numbered 2 of Clase13Activity, entirely through three inherited calls
 * inside the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: rest before exercise 2 of 15, trx_09, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // Only the routine class and dialog factory differ from the Clases12 steps; the image, the
        // count 15 and the false flag are the same.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // The trx_09 string set here is the one Pause_3 passes to neighbours.
        step(2, true, 40, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
