/*
 * Sets up exercise 2, trx_02 for 20 s, in Clase20Activity, between the rest steps Pause_2 and
 * Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 2 of 8, trx_02, 20 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // These are the same trx_02 arguments as in MainActivity15 except for the index, 2 here
        // and 15 there.
        step(2, false, 20, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_17 names exercise 3, the one that follows Pause_3 in this chain.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_17);
    }
}
