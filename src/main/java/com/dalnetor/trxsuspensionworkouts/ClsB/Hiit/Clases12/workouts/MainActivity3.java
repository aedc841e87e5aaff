/*
 * Exercise step numbered 3 of Clase12Activity, configured in its constructor through three
 * inherited calls and holding no state.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 3 of 15, trx_17, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Mirrors Pause_3's step call except for false and 35 in place of true and 40.
        step(3, false, 35, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // trx_07 is the string MainActivity4 and Pause_4 pass to step.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_07);
    }
}
