/*
 * Sets up exercise 5, trx_03 for 20 s, in Clase19Activity, between the rest steps Pause_5 and
 * Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 5 of 8, trx_03, 20 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        step(5, false, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Pause_6 lists this class as its previous step and trx_03 as the exercise just done, so
        // both ends of this link must change together.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
