/*
 * Configures the exercise step numbered 14 of Clase12Activity only within its constructor through
 * inherited calls, with no fields or other members.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 14 of 15, trx_07, 35 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Shares the trx_07 arguments with MainActivity4; only the step number 14 tells the two
        // apart.
        step(14, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_05 is the string Pause_15 passes to step.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_05);
    }
}
