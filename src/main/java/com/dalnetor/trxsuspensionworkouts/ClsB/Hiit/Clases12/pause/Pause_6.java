/*
 * Sets up the rest step numbered 6 of Clase12Activity in its constructor through three inherited
 * calls; it holds no fields.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 6 of 15, trx_11, 40 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Repeats the routine arguments used by every other shown Clases12 step.
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Mirrors MainActivity6's step call except for true and 40.
        step(6, true, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // trx_20 equals the step string of MainActivity5, the class also passed first here.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_20);
    }
}
