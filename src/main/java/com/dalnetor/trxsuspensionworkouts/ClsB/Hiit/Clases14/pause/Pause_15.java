/*
 * Sets up the last rest of the Clase14Activity routine, between MainActivity9 and MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase14Activity: rest before exercise 10 of 10, trx_15, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // The total passed is 10, the length of the exercise list in DialogInfoClases14.
        routine(Clase14Activity.class, DialogInfoClases14::new, R.drawable.clases_b_10, 10, false);
        // Index 15 is the same one MainActivity15 passes. The string, gif and id are that
        // exercise's, the one reached next. The rest lasts 40 s.
        step(15, true, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_03 is entry 9 of the DialogInfoClases14 list, the exercise just ended.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_03);
    }
}
