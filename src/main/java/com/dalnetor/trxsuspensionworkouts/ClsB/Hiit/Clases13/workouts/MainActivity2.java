/*
 * Sets up exercise 2 of the Clase13Activity routine and puts it between Pause_2 and Pause_3 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 2 of 15, trx_09, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 2, an exercise (false) of 35 s. The same trx_09 resource fills both string
        // parameters.
        step(2, false, 35, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // Pause_2 comes before and Pause_3 after. trx_03 is the string of exercise 3, which
        // follows the next rest.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_03);
    }
}
