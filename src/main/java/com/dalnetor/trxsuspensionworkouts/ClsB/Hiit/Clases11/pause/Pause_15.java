/*
 * Sets up the rest step of Clase11Activity between MainActivity9 and MainActivity15, passing its
 * data to the base class at construction.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: rest before exercise 10 of 10, trx_08, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        // trx_08 is the tenth and last entry of DialogInfoClases11's lists. Its gif and id string
        // are the same as Clases10's MainActivity10 uses.
        step(15, true, 40, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 is the ninth entry of DialogInfoClases11's lists, the exercise this pause
        // follows.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_07);
    }
}
