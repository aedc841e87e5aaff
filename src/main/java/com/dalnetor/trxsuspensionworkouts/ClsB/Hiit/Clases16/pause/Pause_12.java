/*
 * Defines the 40-second rest before Clases16 exercise 12, trx_26, passing the routine, step and
 * neighbour settings to StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 12 of 15, trx_26, 40 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // Uses the same trx_26 resource, Gifs key and string as MainActivity12, the step it leads
        // into. Keep the two matched when editing either.
        step(12, true, 40, R.string.trx_26, R.string.trx_26, Gifs.trx_26, "UzcNo31MqDY");
        // Sits between MainActivity11 and MainActivity12. trx_16 is the exercise MainActivity11
        // has just run.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_16);
    }
}
