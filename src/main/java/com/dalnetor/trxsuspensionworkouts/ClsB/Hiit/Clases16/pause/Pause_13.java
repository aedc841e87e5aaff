/*
 * Sets up the Clases16 rest before exercise 13, trx_01, lasting 40 seconds, with the three
 * configuration calls made once in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 13 of 15, trx_01, 40 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        // The Clases16 routine values, the total of 15 and the shared drawable, are the same in
        // each Clases16 step and must be edited together.
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        step(13, true, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_26 belongs to MainActivity12, the previous step. MainActivity13 is next.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_26);
    }
}
