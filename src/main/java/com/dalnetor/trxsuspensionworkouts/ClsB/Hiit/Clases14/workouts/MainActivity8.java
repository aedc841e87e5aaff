/*
 * Sets up exercise 8 of the Clase14Activity routine and puts it between Pause_8 and Pause_9 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 8 of 10, trx_13, 35 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        // These are the shared routine settings. The total of 10 has to match what the
        // neighbouring steps pass.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 8, an exercise (false) of 35 s. trx_13 is entry 8 in the DialogInfoClases14 list.
        step(8, false, 35, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Pause_8 comes before and Pause_9 after. trx_03 is the string of exercise 9, which
        // follows the next rest.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_03);
    }
}
