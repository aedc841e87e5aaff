/*
 * Defines exercise 11 of Clases16, trx_16 for 35 seconds, reached from the rest Pause_11.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 11 of 15, trx_16, 35 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The trx_16 string literal matches the one in Pause_11, the rest that leads here. Edit
        // both together.
        step(11, false, 35, R.string.trx_16, R.string.trx_16, Gifs.trx_16, "1KuN8DEI60E");
        // Pause_11 comes before and Pause_12 after. trx_26 is the exercise Pause_12 introduces.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_26);
    }
}
