/*
 * Rest step numbered 3 of Clase12Activity, configured only in the constructor through inherited
 * calls, with no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 3 of 15, trx_17, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Arguments mirror MainActivity3's step call except for the true flag and 40 in place of
        // false and 35.
        step(3, true, 40, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // trx_02 is the string MainActivity2 passes to step.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_02);
    }
}
