/*
 * Sets up the last exercise of the Clase13Activity routine, the one step with no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 15 of 15, trx_03, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // These are the shared routine settings. Index 15 below equals this total of 15.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // trx_03 and its id are the same as in MainActivity3, so this exercise appears twice in
        // the routine.
        step(15, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // null as the next step ends the chain, and 0 is never a valid Android resource id, so no
        // upcoming string is given.
        neighbours(Pause_15.class, null, 0);
    }
}
