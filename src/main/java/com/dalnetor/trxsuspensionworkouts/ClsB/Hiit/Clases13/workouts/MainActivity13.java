/*
 * Sets up exercise 13 of the Clase13Activity routine and puts it between Pause_13 and Pause_14 in
 * the step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 13 of 15, trx_24, 35 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 13, an exercise (false) of 35 s. The same trx_24 resource fills both string
        // parameters.
        step(13, false, 35, R.string.trx_24, R.string.trx_24, Gifs.trx_24, "PpHk_idgmws");
        // Pause_13 comes before and Pause_14 after. trx_07 is the string of exercise 14, which
        // follows the next rest.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_07);
    }
}
