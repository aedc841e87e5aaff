/*
 * Sets up the first exercise of the Clase14Activity routine, the one step with no step before it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 1 of 10, trx_25, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        // The routine class, the dialog factory, the drawable and the total of 10 are the same as
        // in the other Clases14 steps.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 1, an exercise (false) of 35 s. trx_25 is also the first entry in
        // DialogInfoClases14.
        step(1, false, 35, R.string.trx_25, R.string.trx_25, Gifs.trx_25, "UH_BNBmGvnc");
        // null as the previous step starts the chain. Pause_2 follows, and trx_26 is exercise 2's
        // string.
        neighbours(null, Pause_2.class, R.string.trx_26);
    }
}
