/*
 * Sets up exercise 6 of the Clase13Activity routine and puts it between Pause_6 and Pause_7 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 6 of 15, trx_12, 35 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 6, an exercise (false) of 35 s. The same trx_12 resource fills both string
        // parameters.
        step(6, false, 35, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // Pause_6 comes before and Pause_7 after. trx_19 is the string of exercise 7, which
        // follows the next rest.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_19);
    }
}
