/*
 * Sixth exercise screen of Clase22. Its constructor links it to the rests Pause_6 and Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: exercise 6 of 8, trx_12, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Same routine data as all Clase22 steps, including count 8.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Exercise 6: trx_12 for 20 seconds; Pause_6 passes the same data as a rest.
        step(6, false, 20, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_19 is exercise 7, the one reached after Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_19);
    }
}
