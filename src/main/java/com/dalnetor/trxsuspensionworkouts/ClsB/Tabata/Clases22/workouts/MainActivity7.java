/*
 * Seventh exercise screen of Clase22. It leads into Pause_15, the rest before the final exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: exercise 7 of 8, trx_19, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // Routine data shared with every Clase22 step.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Exercise 7: trx_19 for 20 seconds, the same data Pause_7 passes with true and 10.
        step(7, false, 20, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // Next is Pause_15 rather than a Pause_8; trx_10 is exercise 8.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_10);
    }
}
