/*
 * Sets up the rest before exercise 5 of Clases15, a trx_10 round, using the same routine settings
 * as the other Clases15 steps so the base sees one consistent routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: rest before exercise 5 of 7, trx_10, 25 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // This call is identical across the Clases15 steps. A change to the drawable, the count of
        // 7 or the flag has to be made in each of them.
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        step(5, true, 25, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // MainActivity4 comes before and MainActivity5 after. trx_17 names MainActivity4's
        // exercise.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_17);
    }
}
