/*
 * Sets up Clases16 exercise 12, trx_26 for 35 seconds, reached from Pause_12 and leading to
 * Pause_13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 12 of 15, trx_26, 35 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // 12 and false give its place and mark it as an exercise rather than a rest.
        step(12, false, 35, R.string.trx_26, R.string.trx_26, Gifs.trx_26, "UzcNo31MqDY");
        // The next step is Pause_13, whose exercise trx_01 is named last. Pause_13 in turn names
        // trx_26 as the exercise before it.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_01);
    }
}
