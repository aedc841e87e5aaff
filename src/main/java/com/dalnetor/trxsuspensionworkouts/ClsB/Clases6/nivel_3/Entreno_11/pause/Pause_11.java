/*
 * Rest screen of the Entreno_11 chain, configured through StepActivity's routine, step and
 * neighbours calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: rest before exercise 11 of 15, trx_21, 40 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        // Entreno_11 steps pass 15 and false here, where Entreno_10 steps pass 8 and true.
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Uses the same step number, string ids, Gifs entry and string argument as MainActivity11.
        // In Entreno_11, rests and exercises both pass 40.
        step(11, true, 40, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // trx_23 is the string id that MainActivity10, the screen before this one, passes to step.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_23);
    }
}
