/*
 * Sets up exercise 5, trx_20 for 20 s, in Clase20Activity, between the rest steps Pause_5 and
 * Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 5 of 8, trx_20, 20 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // Index 5 and the trx_20 name, gif and string id match Pause_5.
        step(5, false, 20, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // Pause_6 is the next step in the chain, and trx_11 names exercise 6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_11);
    }
}
