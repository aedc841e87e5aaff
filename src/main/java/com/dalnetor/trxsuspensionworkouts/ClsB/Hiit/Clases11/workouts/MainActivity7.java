/*
 * Sets up exercise 7 of Clase11Activity between Pause_7 and Pause_8 through constructor calls to
 * the base class.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: exercise 7 of 10, trx_05, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        // Pause_8 names this trx_05 string back as the exercise it follows.
        step(7, false, 40, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_06 is the string Pause_8 passes for the exercise it leads into.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
