/*
 * Sets up the rest before Clase17Activity's fifth exercise. The three constructor calls give
 * StepActivity the routine, a 40-second step showing trx_18, and the exercises on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 5 of 10, trx_18, 40 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The name, gif and string match MainActivity5, so changing that exercise means changing
        // this rest too.
        step(5, true, 40, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // MainActivity4 runs trx_03, the label here. MainActivity5 follows.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_03);
    }
}
