/*
 * Sets up the 10 s rest before exercise 5, trx_03, between MainActivity4 and MainActivity5 of
 * Clase19Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: rest before exercise 5 of 8, trx_03, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // A rest differs from its exercise step only in the true flag and in 10 instead of 20;
        // compare MainActivity5.
        step(5, true, 10, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // The third value, trx_01, names exercise 4, which comes before this rest.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
