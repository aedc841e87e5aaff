/*
 * Sets up the rest between exercises 2 and 3 of Clases15. It gives the base class the owning
 * routine, this step's timing and exercise, and the classes on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: rest before exercise 3 of 7, trx_10, 25 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // The constructor reference builds no DialogInfoClases15 until it is invoked with a
        // Context. 7 is the routine's exercise count.
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        step(3, true, 25, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_17 is MainActivity2's exercise. In rest steps the last argument repeats the previous
        // step's exercise, while exercise steps name the next one.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_17);
    }
}
