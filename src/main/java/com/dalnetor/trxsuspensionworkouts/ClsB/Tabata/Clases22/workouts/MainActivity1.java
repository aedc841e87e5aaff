/*
 * First exercise screen of Clase22. It has no previous step and leads into Pause_2, so the chain
 * of steps starts here.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: exercise 1 of 8, trx_17, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        // Same routine data as every Clase22 step.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Exercise 1: trx_17 for 20 seconds. The same string goes with trx_17 in Ejer1Act's list.
        step(1, false, 20, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // A null previous class means nothing comes before this step; trx_09 is exercise 2.
        neighbours(null, Pause_2.class, R.string.trx_09);
    }
}
