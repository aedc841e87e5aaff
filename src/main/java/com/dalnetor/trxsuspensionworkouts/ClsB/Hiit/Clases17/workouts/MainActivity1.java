/*
 * Sets up the first exercise screen of Clase17Activity. StepActivity gets the routine, the
 * exercise's content and only a next neighbour.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 1 of 10, trx_11, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Index 1 and flag false. The time of 35 equals the one DialogInfoClases17 passes.
        step(1, false, 35, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null as the first neighbour: nothing precedes the first step. trx_15 names the exercise
        // behind Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
