/*
 * Sets up exercise 8 of Clase10Activity, reached from Pause_8 and leading to Pause_9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 8 of 15, trx_06, 40 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        // This call differs from Pause_8's step call only in the false flag.
        step(8, false, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 sits in the slot where the other exercise steps here put the next exercise's
        // string.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
