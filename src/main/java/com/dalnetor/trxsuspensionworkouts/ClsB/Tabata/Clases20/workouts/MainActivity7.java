/*
 * Builds the seventh exercise screen of the Clase20 routine at construction, giving StepActivity
 * the routine data, this step's exercise and its two neighbouring rests.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 7 of 8, trx_15, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // Passes the same routine arguments as MainActivity6, so both steps share the dialog
        // factory, drawable and count.
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        step(7, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Hands on to Pause_15, not to a Pause_8; trx_02 fills the slot that other exercise steps
        // use for the following exercise's name.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_02);
    }
}
