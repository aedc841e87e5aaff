/*
 * Final exercise screen of Clase21. It has a previous rest but no next step, so the chain of steps
 * ends here.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 8 of 8, trx_21, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // Same routine data as the other Clase21 steps.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Numbered 15 rather than 8, the same number Pause_15 uses; exercise data is trx_21 for 20
        // seconds.
        step(15, false, 20, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // A null next class and resource id 0: nothing follows, and there is no upcoming exercise
        // name.
        neighbours(Pause_15.class, null, 0);
    }
}
