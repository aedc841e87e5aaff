/*
 * Seventh exercise screen of Clase21. It leads into Pause_15, the rest before the last exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 7 of 8, trx_12, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // Routine data shared with every Clase21 step, including count 8.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Exercise 7: trx_12 for 20 seconds, the same data Pause_7 passes as a rest.
        step(7, false, 20, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // Next is Pause_15 rather than a Pause_8; trx_21 is exercise 8, held by MainActivity15.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_21);
    }
}
