/*
 * Configures a rest step between two exercises of a routine by passing data to StepActivity in the
 * constructor, with no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 12 of 15, trx_02, 45 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        // These routine arguments repeat across every Entreno_11 step shown.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // trx_02 keeps the same Gifs constant and literal it has in Entreno_1 and Entreno_10.
        step(12, true, 45, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_21 is the exercise Pause_11 carries, so it is the exercise MainActivity11 just ran.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_21);
    }
}
