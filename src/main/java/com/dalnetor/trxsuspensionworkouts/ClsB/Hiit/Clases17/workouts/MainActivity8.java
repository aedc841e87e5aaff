/*
 * Sets up Clase17Activity's eighth exercise. The constructor fixes routine, step content and
 * neighbours for StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 8 of 10, trx_21, 35 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The same step arguments appear in Clases16's MainActivity8. Only the index and class
        // differ per routine.
        step(8, false, 35, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // trx_14 is what Pause_9 previews before MainActivity9. The label follows the
        // next-exercise rule of exercises.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_14);
    }
}
