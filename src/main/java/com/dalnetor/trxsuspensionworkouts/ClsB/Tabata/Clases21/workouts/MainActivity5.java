/*
 * Fifth exercise screen of Clase21. Its constructor sets the routine, the exercise and the rests
 * Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 5 of 8, trx_18, 20 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // Shared Clase21 routine data: activity, dialog factory, drawable, count 8 and true.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Exercise 5: trx_18 for 20 seconds, the same data that Pause_5 passes with true and 10.
        step(5, false, 20, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_13 is exercise 6, the one reached after Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_13);
    }
}
