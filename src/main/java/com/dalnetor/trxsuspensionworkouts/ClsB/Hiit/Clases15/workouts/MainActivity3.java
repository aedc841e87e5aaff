/*
 * Defines the third Clases15 exercise, 35 seconds of trx_10, the same exercise as steps 1 and 5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: exercise 3 of 7, trx_10, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        // trx_10 appears twice, followed by its Gifs key and the fixed string that goes with
        // trx_10 in every step using it.
        step(3, false, 35, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Reached from Pause_3 and leading to Pause_4. trx_17 is the exercise Pause_4 precedes.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_17);
    }
}
