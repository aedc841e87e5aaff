/*
 * Sets up Clase17Activity's fifth exercise. Its constructor calls give StepActivity the routine,
 * trx_18 content and the rests on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 5 of 10, trx_18, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Flag false and 35 s: the exercise form. Pause_5 passes the same content with true and
        // 40.
        step(5, false, 35, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // Pause_5 comes before and Pause_6 after. trx_13 names the exercise MainActivity6 shows
        // next.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_13);
    }
}
