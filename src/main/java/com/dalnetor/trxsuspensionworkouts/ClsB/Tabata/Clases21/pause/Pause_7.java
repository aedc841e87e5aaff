/*
 * Rest step of Clase21 between exercises 6 and 7. It uses the upcoming trx_12 as step data and
 * passes the finished trx_13 in its neighbours call.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: rest before exercise 7 of 8, trx_12, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Shares the routine arguments of every Clase21 step, including the DialogInfoClases21
        // factory.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Same exercise data as MainActivity7, with true and 10 in place of false and 20.
        step(7, true, 10, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // Previous MainActivity6, next MainActivity7; trx_13 is exercise 6, just completed.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_13);
    }
}
