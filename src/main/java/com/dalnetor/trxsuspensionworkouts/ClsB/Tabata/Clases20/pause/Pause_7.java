/*
 * Sets up the 10 s rest before exercise 7, trx_15, between MainActivity6 and MainActivity7 of
 * Clase20Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: rest before exercise 7 of 8, trx_15, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // These are the same routine values as every Clases20 step shown: Clase20Activity, the
        // DialogInfoClases20 constructor reference, the image and the count 8.
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        step(7, true, 10, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 is exercise 6, the one just done.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_11);
    }
}
