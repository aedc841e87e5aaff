/*
 * Configures the rest step between MainActivity11 and MainActivity12 in Clase6Nivel1Entreno15,
 * using only constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 12 of 15, trx_04, 45 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true marks a pause of 45 s. trx_04, Gifs.trx_04 and the literal appear together wherever
        // trx_04 is used in these classes.
        step(12, true, 45, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_22 is the same id Pause_11 hands to step, so this pause refers back to the exercise
        // that Pause_11 leads into.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_22);
    }
}
