/*
 * Sets up exercise 4, trx_01 for 20 s, in Clase19Activity, between the rest steps Pause_4 and
 * Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 4 of 8, trx_01, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // The same arguments appear in Clases18's MainActivity4, since both routines put trx_01
        // fourth. Only the packages of the classes referenced differ.
        step(4, false, 20, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
