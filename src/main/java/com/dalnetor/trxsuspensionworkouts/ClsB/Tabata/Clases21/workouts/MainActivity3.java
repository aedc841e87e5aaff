/*
 * Third exercise screen of Clase21. Its constructor sets the routine, its own exercise and the
 * rests on each side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 3 of 8, trx_07, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // Same routine data as every Clase21 step, so the info dialog is built the same way from
        // each.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Exercise 3, trx_07, 20 seconds. Pause_3 passes the same data with true and 10.
        step(3, false, 20, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Between Pause_3 and Pause_4; trx_03 is exercise 4, the following one.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_03);
    }
}
