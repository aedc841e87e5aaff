/*
 * Defines a rest step for Clase5Nivel1Entreno1 as a StepActivity configured in its constructor. It
 * reuses the index and resources of the exercise it leads into, and sits in the chain from
 * MainActivity9 to MainActivity10.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: rest before exercise 10 of 15, trx_08, 40 s. */
public class Pause_10 extends StepActivity {

    public Pause_10() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The index, both strings, the Gifs entry and the literal equal those of MainActivity10's
        // step call. Only the flag and duration differ: step(10, true, 40, ...) here versus
        // step(10, false, 35, ...) there.
        step(10, true, 40, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 is the resource Pause_9 passes to step, meaning a rest step names the exercise
        // just finished rather than the next one.
        neighbours(MainActivity9.class, MainActivity10.class, R.string.trx_07);
    }
}
