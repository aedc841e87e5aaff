/*
 * Sets up exercise 7 of the Clase14Activity routine and puts it between Pause_7 and Pause_8 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 7 of 10, trx_06, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // These are the shared routine settings. The total of 10 has to match what the
        // neighbouring steps pass.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 7, an exercise (false) of 35 s. trx_06 is entry 7 in the DialogInfoClases14 list.
        step(7, false, 35, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // Pause_7 comes before and Pause_8 after. trx_13 is the string of exercise 8, which
        // follows the next rest.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_13);
    }
}
