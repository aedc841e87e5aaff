/*
 * Sets up the last exercise of the Clase14Activity routine, the one step with no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 10 of 10, trx_15, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // These are the shared routine settings. The total is 10, while the index below is 15.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 15, the same one Pause_15 passes, for an exercise (false) of 35 s. trx_15 is the
        // last entry in DialogInfoClases14.
        step(15, false, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // null as the next step ends the chain, and 0 is never a valid Android resource id, so no
        // upcoming string is given.
        neighbours(Pause_15.class, null, 0);
    }
}
