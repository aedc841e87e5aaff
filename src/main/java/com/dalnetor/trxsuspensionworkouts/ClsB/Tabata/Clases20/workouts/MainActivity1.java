/*
 * Sets up the first exercise step of Clase20Activity, trx_01 for 20 s. Clase20Activity also passes
 * this class to clase() as its first step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 1 of 8, trx_01, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        step(1, false, 20, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Null is passed as the previous step because nothing comes before this one. Pause_2
        // follows, and trx_02 names exercise 2 after it.
        neighbours(null, Pause_2.class, R.string.trx_02);
    }
}
