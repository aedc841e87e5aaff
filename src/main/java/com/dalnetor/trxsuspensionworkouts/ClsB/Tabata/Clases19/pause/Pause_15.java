/*
 * Sets up the 10 s rest before Clase19Activity's final exercise, trx_06, between MainActivity7 and
 * MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: rest before exercise 8 of 8, trx_06, 10 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // Index 15 is passed for the eighth slot, the same number MainActivity15 uses. True with
        // 10 gives the rest form of the trx_06 step.
        step(15, true, 10, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // Rest steps pass the exercise just finished as the third value, here trx_05.
        neighbours(MainActivity7.class, MainActivity15.class, R.string.trx_05);
    }
}
