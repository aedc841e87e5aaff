/*
 * Sets up exercise 5 of Clase10Activity between Pause_5 and Pause_6 through constructor calls to
 * the base class.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 5 of 15, trx_03, 40 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // The last argument is false, as in every routine call here, whether the step is a pause
        // or an exercise.
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        step(5, false, 40, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 names MainActivity6's exercise, the one after Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
