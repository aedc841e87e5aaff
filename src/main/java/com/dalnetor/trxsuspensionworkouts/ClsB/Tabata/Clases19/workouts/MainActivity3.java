/*
 * Sets up exercise 3, trx_02 for 20 s, in Clase19Activity, between the rest steps Pause_3 and
 * Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 3 of 8, trx_02, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The count 8 equals the length of both arrays in DialogInfoClases19.
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        step(3, false, 20, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // The forward link goes to Pause_4, whose back link returns here. trx_01 names exercise 4,
        // the one Pause_4 comes before.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
