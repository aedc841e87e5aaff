/*
 * Sets up the rest before Clase17Activity's seventh exercise. It previews trx_12 and links
 * exercises 6 and 7 through neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 7 of 10, trx_12, 40 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The string "0ClPx1LCoBg" is the same one MainActivity7 passes with trx_12. Clases16
        // passes it with trx_12 too.
        step(7, true, 40, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_13, the label, is MainActivity6's exercise, the one before this rest.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_13);
    }
}
