/*
 * Sets up the first rest step of Clase11Activity, between MainActivity1 and MainActivity2, through
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: rest before exercise 2 of 10, trx_15, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        // true marks a pause. MainActivity2 passes the same 2, 40, trx_15, gif and id string with
        // false.
        step(2, true, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 is MainActivity1's string, so this pause names the exercise before it.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
