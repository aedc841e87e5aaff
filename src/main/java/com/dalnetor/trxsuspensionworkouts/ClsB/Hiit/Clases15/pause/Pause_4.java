/*
 * Defines the 25-second rest before exercise 4 of Clases15 by calling the base configuration
 * methods in the order routine, step, neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: rest before exercise 4 of 7, trx_17, 25 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        // 4 matches the exercise this rest precedes, and true flags it as a rest. trx_17 is passed
        // twice, then its Gifs key and the string paired with trx_17 wherever it appears.
        step(4, true, 25, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // MainActivity3 is the previous step and MainActivity4 the next. trx_10 is the exercise
        // MainActivity3 has just run.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_10);
    }
}
