/*
 * Sets up exercise 2 of the Clase14Activity routine and puts it between Pause_2 and Pause_3 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: exercise 2 of 10, trx_26, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        // These are the shared routine settings. The total of 10 has to match what the
        // neighbouring steps pass.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 2, an exercise (false) of 35 s. trx_26 is entry 2 in the DialogInfoClases14 list.
        step(2, false, 35, R.string.trx_26, R.string.trx_26, Gifs.trx_26, "UzcNo31MqDY");
        // Pause_2 comes before and Pause_3 after. trx_21 is the string of exercise 3, which
        // follows the next rest.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_21);
    }
}
