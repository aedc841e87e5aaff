/*
 * Exercise step numbered 6 of Clase12Activity, whose whole configuration happens in the
 * constructor through inherited calls; no fields are declared.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: exercise 6 of 15, trx_11, 35 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Routine arguments repeat those of every shown Clases12 step.
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Mirrors Pause_6's step call, with false and 35 instead of true and 40.
        step(6, false, 35, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // trx_15 is MainActivity7's step string.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_15);
    }
}
