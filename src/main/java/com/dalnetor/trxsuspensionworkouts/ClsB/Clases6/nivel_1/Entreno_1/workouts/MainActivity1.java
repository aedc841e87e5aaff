/*
 * Sets up the opening exercise screen of a fifteen-step routine through base-class calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: exercise 1 of 15, trx_11, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_b_06, 15, false);
        // The flag false marks an exercise, while the pause steps pass true. Exercises here last
        // 35, ten less than the pauses.
        step(1, false, 35, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null as the previous class marks the first step, with nothing before it. trx_15 is the
        // title Pause_2 shows next.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
