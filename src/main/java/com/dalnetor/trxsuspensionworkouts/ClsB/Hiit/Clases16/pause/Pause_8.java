/*
 * Sets up the Clases16 rest before exercise 8, trx_21, between MainActivity7 and MainActivity8,
 * with the same routine values as its siblings.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 8 of 15, trx_21, 40 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // trx_21, its Gifs key and its string describe exercise 8, which comes right after this
        // rest.
        step(8, true, 40, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // trx_10 is exercise 7's, run by MainActivity7 just before this rest.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_10);
    }
}
