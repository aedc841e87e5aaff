/*
 * Sets up exercise 7 of the Clase13Activity routine and puts it between Pause_7 and Pause_8 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 7 of 15, trx_19, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 7, an exercise (false) of 35 s. The same trx_19 resource fills both string
        // parameters.
        step(7, false, 35, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // Pause_7 comes before and Pause_8 after. trx_10 is the string of exercise 8, which
        // follows the next rest.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_10);
    }
}
