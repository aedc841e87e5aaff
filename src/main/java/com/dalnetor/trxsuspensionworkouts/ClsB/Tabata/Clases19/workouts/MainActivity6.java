/*
 * Sets up exercise 6, trx_04 for 20 s, in Clase19Activity, between the rest steps Pause_6 and
 * Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 6 of 8, trx_04, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // False with 20 is the exercise form. Pause_6 passes the same index, name and gif with
        // true and 10.
        step(6, false, 20, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_05 names exercise 7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
