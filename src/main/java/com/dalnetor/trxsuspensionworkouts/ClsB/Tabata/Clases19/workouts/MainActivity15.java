/*
 * Sets up the last exercise step of Clase19Activity, which runs trx_06 for 20 s and is reached
 * from Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.DialogInfoClases19;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase19Activity: exercise 8 of 8, trx_06, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase19Activity.class, DialogInfoClases19::new, R.drawable.clases_b_11, 8, true);
        step(15, false, 20, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // This final step passes null as the next step and 0 in place of a following exercise
        // name, unlike the earlier exercise steps.
        neighbours(Pause_15.class, null, 0);
    }
}
