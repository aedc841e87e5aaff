/*
 * Sets up exercise 2, trx_15 for 20 s, in Clase19Activity's routine, between the rest steps
 * Pause_2 and Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 2 of 8, trx_15, 20 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        // Index 2 matches Pause_2, the rest that leads into this step. Both pass trx_15 with the
        // same gif and string id.
        step(2, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is exercise 3, the exercise that follows Pause_3.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
