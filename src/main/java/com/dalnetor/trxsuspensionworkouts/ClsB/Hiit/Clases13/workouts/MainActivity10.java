/*
 * Sets up exercise 10 of the Clase13Activity routine and puts it between Pause_10 and Pause_11 in
 * the step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 10 of 15, trx_23, 35 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        // These are the shared routine settings. A different total here would not match the 15
        // that the neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 10. false marks an exercise, while rests pass true and 40 s. trx_23 is passed for
        // both string parameters.
        step(10, false, 35, R.string.trx_23, R.string.trx_23, Gifs.trx_23, "jgL64QfouPQ");
        // Pause_10 comes before and Pause_11 after. trx_21 is the string of exercise 11, reached
        // after the coming rest.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_21);
    }
}
