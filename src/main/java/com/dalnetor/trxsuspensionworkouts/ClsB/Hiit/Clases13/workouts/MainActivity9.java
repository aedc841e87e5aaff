/*
 * Sets up exercise 9 of the Clase13Activity routine and puts it between Pause_9 and Pause_10 in
 * the step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 9 of 15, trx_08, 35 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 9, an exercise (false) of 35 s. Pause_9 passes the same string, gif and id as this
        // step.
        step(9, false, 35, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // Pause_9 comes before and Pause_10 after. trx_23 is the string of exercise 10, which
        // follows the next rest.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_23);
    }
}
