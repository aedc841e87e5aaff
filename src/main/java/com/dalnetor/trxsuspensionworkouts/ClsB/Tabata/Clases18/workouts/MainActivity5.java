/*
 * Sets up the trx_03 exercise step of Clase18Activity's routine, linked back to Pause_5 and
 * forward to Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase18Activity: exercise 5 of 8, trx_03, 20 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase18Activity.class, DialogInfoClases18::new, R.drawable.clases_b_11, 8, true);
        // Exercise steps pass false and 20 here, and every rest step shown passes true and 10. The
        // exercise name id is given twice.
        step(5, false, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
