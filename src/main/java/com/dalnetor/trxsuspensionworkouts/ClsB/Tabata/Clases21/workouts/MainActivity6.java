/*
 * Sixth exercise screen of Clase21, placed between the rests Pause_6 and Pause_7 by its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 6 of 8, trx_13, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Same routine arguments as all Clase21 steps, so each builds the same info dialog.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Exercise 6: trx_13, 20 seconds; Pause_6 carries the same data as a 10-second rest.
        step(6, false, 20, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_12 is exercise 7, which comes after Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_12);
    }
}
