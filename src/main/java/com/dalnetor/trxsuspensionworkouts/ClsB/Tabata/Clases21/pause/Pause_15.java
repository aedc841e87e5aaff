/*
 * A 10-second rest in Clase21 before its last exercise. Its step data repeats MainActivity15's,
 * trx_21 with the same string and Gifs entry, changing only the rest flag and the duration.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: rest before exercise 8 of 8, trx_21, 10 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // Same routine data as every other Clase21 step, including the count 8 that matches
        // DialogInfoClases21's eight entries.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Numbered 15, like MainActivity15, where the pattern of the other rests would give 8.
        step(15, true, 10, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // Back to MainActivity7, forward to MainActivity15. In rest steps this slot holds the
        // exercise just finished, here trx_12.
        neighbours(MainActivity7.class, MainActivity15.class, R.string.trx_12);
    }
}
