/*
 * Sets up the 10 s rest before exercise 5, trx_20, between MainActivity4 and MainActivity5 of
 * Clase20Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: rest before exercise 5 of 8, trx_20, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // True and 10 are the rest form. MainActivity5 passes the same index and trx_20 values,
        // with false and 20.
        step(5, true, 10, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 is exercise 4, the one just finished.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
