/*
 * Defines exercise 3 of Clases16, 35 seconds of trx_06, between Pause_3 and Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 3 of 15, trx_06, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The 35-second length is repeated in each Clases16 exercise step, so changing it means
        // editing each one. The rests use 40 instead.
        step(3, false, 35, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // Pause_4 comes next, and trx_18 is its exercise.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_18);
    }
}
