/*
 * Sets up exercise 5 of the Clase14Activity routine and puts it between Pause_5 and Pause_6 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 5 of 10, trx_17, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // These are the shared routine settings. The total of 10 has to match what the
        // neighbouring steps pass.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 5, an exercise (false) of 35 s. trx_17 is entry 5 in the DialogInfoClases14 list.
        step(5, false, 35, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // Pause_5 comes before and Pause_6 after. trx_12 is the string of exercise 6, which
        // follows the next rest.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_12);
    }
}
