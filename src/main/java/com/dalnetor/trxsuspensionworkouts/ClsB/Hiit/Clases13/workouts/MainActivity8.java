/*
 * Sets up exercise 8 of the Clase13Activity routine and puts it between Pause_8 and Pause_9 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 8 of 15, trx_10, 35 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 8, an exercise (false) of 35 s. Pause_9 passes trx_10 as the string of the
        // exercise just done.
        step(8, false, 35, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Pause_8 comes before and Pause_9 after. trx_08 is the string of exercise 9, which
        // follows the next rest.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_08);
    }
}
