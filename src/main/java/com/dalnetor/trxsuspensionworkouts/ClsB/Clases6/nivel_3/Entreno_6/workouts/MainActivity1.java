/*
 * Configures the first timed exercise of Clase6Nivel3Entreno6 through three inherited calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: exercise 1 of 15, trx_01, 45 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Index 1 opens the count of 15 passed to routine, and the pauses start at Pause_2, so no
        // pause precedes this step.
        step(1, false, 45, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Null takes the place of a preceding pause class, and R.string.trx_02 is MainActivity2's
        // step string.
        neighbours(null, Pause_2.class, R.string.trx_02);
    }
}
