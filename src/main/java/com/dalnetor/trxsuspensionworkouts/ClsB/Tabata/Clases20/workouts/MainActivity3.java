/*
 * Sets up exercise 3, trx_17 for 20 s, in Clase20Activity, between the rest steps Pause_3 and
 * Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 3 of 8, trx_17, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The count 8 equals the number of ejercicio entries in Clase20Activity and the length of
        // DialogInfoClases20's arrays.
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        step(3, false, 20, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // The forward link goes to Pause_4. trx_07 names exercise 4, the next entry in
        // Clase20Activity's list.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_07);
    }
}
