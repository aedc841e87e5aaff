/*
 * Sets up the 10 s rest before exercise 2, trx_02, between MainActivity1 and MainActivity2 of
 * Clase20Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: rest before exercise 2 of 8, trx_02, 10 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // These trx_02 values are the same as in Pause_15, since that exercise comes second and
        // eighth. Only the index, 2 here and 15 there, tells the two apart.
        step(2, true, 10, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is exercise 1, just finished.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_01);
    }
}
