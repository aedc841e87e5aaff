/*
 * Sets up the first exercise of Clase6Nivel1Entreno15 by handing constants to inherited
 * StepActivity calls from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: exercise 1 of 15, trx_01, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // false with 35 s marks an exercise. trx_01 appears as both string ids, with Gifs.trx_01
        // and its literal, as in Pause_9 here.
        step(1, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The previous slot is null because step 1 has nothing before it. trx_02 is the id Pause_2
        // passes to step.
        neighbours(null, Pause_2.class, R.string.trx_02);
    }
}
