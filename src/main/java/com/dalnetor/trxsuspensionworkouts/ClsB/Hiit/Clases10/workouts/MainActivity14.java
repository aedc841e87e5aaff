/*
 * Sets up exercise 14 of Clase10Activity. It is the last exercise that still links forward to a
 * pause, Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 14 of 15, trx_13, 40 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        // 15 is the routine's total, so exercise 14 is second to last.
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        step(14, false, 40, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_14 is the exercise MainActivity15 runs, the routine's final step.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_14);
    }
}
