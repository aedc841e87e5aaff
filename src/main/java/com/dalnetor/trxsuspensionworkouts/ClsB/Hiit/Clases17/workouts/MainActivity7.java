/*
 * Sets up Clase17Activity's seventh exercise by handing routine data, trx_12 content and two
 * neighbouring rests to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 7 of 10, trx_12, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The same exercise is step 6 in Clases16 and step 7 here. Its name, gif and string are
        // identical in both.
        step(7, false, 35, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_21 labels the coming exercise, from MainActivity8, reached through Pause_8.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_21);
    }
}
