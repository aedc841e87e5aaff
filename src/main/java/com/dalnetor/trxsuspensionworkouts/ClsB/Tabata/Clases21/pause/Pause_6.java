/*
 * Rest step of Clase21 between exercises 5 and 6. It uses the coming exercise, trx_13, as its step
 * data and passes the finished one to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: rest before exercise 6 of 8, trx_13, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Identical routine data across Clase21; count 8 equals the number of entries in
        // DialogInfoClases21.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Repeats MainActivity6's exercise data; true and 10 distinguish this rest from the
        // 20-second exercise.
        step(6, true, 10, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Between MainActivity5 and MainActivity6; trx_18 is exercise 5, the one just done.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_18);
    }
}
