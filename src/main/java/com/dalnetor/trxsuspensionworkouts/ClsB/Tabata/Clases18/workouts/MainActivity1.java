/*
 * Sets up Clase18Activity's first exercise, a 20-second Tabata step with no step before it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase18Activity: exercise 1 of 8, trx_11, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase18Activity.class, DialogInfoClases18::new, R.drawable.clases_b_11, 8, true);
        // The time of 20 equals the one DialogInfoClases18 passes. Index 1 starts the chain.
        step(1, false, 20, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // A null first neighbour marks the chain's start. trx_15 is Pause_2's preview.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
