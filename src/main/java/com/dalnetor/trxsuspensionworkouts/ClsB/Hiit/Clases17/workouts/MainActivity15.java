/*
 * Sets up the last exercise screen of Clase17Activity, with a previous neighbour but none after
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 10 of 10, trx_22, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Index 15 pairs with Pause_15, though this is exercise 10 of the count passed to routine.
        step(15, false, 35, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // null next and label 0: no step follows, so there is no upcoming exercise to name.
        neighbours(Pause_15.class, null, 0);
    }
}
