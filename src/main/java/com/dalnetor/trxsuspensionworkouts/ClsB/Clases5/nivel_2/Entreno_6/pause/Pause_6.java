/*
 * Builds the rest before exercise 6 from constants passed in its constructor to StepActivity's
 * routine, step and neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 6 of 15, trx_11, 40 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_b_05, 15, false);
        // trx_11 is also the label MainActivity5 gives its next link, which points here, so both
        // steps announce the same coming exercise.
        step(6, true, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // trx_20 is the exercise MainActivity5 passes to step, so the label names the step reached
        // through the back link.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_20);
    }
}
