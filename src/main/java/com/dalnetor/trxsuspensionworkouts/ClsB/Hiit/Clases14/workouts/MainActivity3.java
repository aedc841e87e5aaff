/*
 * Sets up exercise 3 of the Clase14Activity routine and puts it between Pause_3 and Pause_4 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 3 of 10, trx_21, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // These are the shared routine settings. The total of 10 has to match what the
        // neighbouring steps pass.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 3, an exercise (false) of 35 s. trx_21 is entry 3 in the DialogInfoClases14 list.
        step(3, false, 35, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // Pause_3 comes before and Pause_4 after. trx_07 is the string of exercise 4, which
        // follows the next rest.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_07);
    }
}
