/*
 * Defines the rest before Clases16 exercise 7, trx_10, reusing the trx_10 Gifs key and string that
 * the Clases15 steps use.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 7 of 15, trx_10, 40 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // 7 is the number of the exercise that follows and true the rest flag. The 40 seconds
        // match the other Clases16 rests.
        step(7, true, 40, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // MainActivity6 precedes with trx_12, repeated last. MainActivity7 follows.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_12);
    }
}
