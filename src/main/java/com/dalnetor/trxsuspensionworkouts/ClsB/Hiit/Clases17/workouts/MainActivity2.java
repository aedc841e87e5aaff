/*
 * Sets up Clase17Activity's second exercise. Its three constructor calls place it between Pause_2
 * and Pause_3 in a ten-exercise, non-Tabata routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 2 of 10, trx_15, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        // Every Clases17 step passes these same five routine arguments. Only step and neighbours
        // differ per class.
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // trx_15's name, gif and string also appear in Pause_2, the rest that previews this
        // exercise.
        step(2, false, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_07 is the exercise after Pause_3, run by MainActivity3.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_07);
    }
}
