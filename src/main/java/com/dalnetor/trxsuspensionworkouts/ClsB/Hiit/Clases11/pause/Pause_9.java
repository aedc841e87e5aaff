/*
 * Sets up the rest step of Clase11Activity between MainActivity8 and MainActivity9 through its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: rest before exercise 9 of 10, trx_07, 40 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        // trx_07 is the ninth entry of DialogInfoClases11's lists.
        step(9, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_06 is the string Pause_8 passes for the exercise before this pause.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
