/*
 * Defines the rest before the final Clases16 exercise, trx_19, so the step after it is the last in
 * the routine. It runs 40 seconds, like the other Clases16 rests.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 15 of 15, trx_19, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // 15 matches both the exercise this rest precedes and the routine's total of 15.
        step(15, true, 40, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // MainActivity14 comes before and MainActivity15 after. trx_25 is MainActivity14's
        // exercise, and MainActivity15 in turn passes null as its own next step.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_25);
    }
}
