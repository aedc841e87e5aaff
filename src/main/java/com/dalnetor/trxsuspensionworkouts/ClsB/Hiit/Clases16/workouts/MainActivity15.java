/*
 * Defines the last Clases16 exercise, trx_19 for 35 seconds, which ends the chain of steps.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 15 of 15, trx_19, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // 15 equals the routine's total of 15, so this is the final step.
        step(15, false, 35, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // null and 0 mark that no step follows, mirroring the null MainActivity1 passes for the
        // step before it.
        neighbours(Pause_15.class, null, 0);
    }
}
