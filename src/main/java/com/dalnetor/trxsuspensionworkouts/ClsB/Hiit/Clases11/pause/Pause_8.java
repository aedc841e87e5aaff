/*
 * Sets up the rest step of Clase11Activity between MainActivity7 and MainActivity8 through its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: rest before exercise 8 of 10, trx_06, 40 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        // The trx_06 string, gif and id string are the same as Clases10's Pause_8 and
        // MainActivity8 pass.
        step(8, true, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_05 is MainActivity7's exercise string.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
