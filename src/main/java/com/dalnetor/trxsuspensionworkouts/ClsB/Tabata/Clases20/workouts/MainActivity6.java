/*
 * Sets up one exercise screen of the Clase20 routine entirely in the constructor, through three
 * inherited StepActivity calls made in the order routine, step, neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 6 of 8, trx_11, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Routine data shared with the other Clase20 steps: the owning activity, a dialog factory
        // built from DialogInfoClases20's constructor, the drawable, the count 8 and true.
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // Exercise steps pass false and 20 here, where rest steps pass true and 10; the name
        // resource is given twice.
        step(6, false, 20, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Links back to Pause_6 and on to Pause_7; trx_15 is the exercise of MainActivity7, the
        // one that follows.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_15);
    }
}
