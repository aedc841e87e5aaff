/*
 * Configures the final numbered pause of Clase6Nivel1Entreno15, between MainActivity14 and
 * MainActivity15, only through constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 15 of 15, trx_05, 45 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // Its routine arguments are identical to those of the other Clase6Nivel1Entreno15 steps
        // shown: the workout class, its dialog constructor, the shared drawable, 15 and false.
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true with 45 s marks this step as a rest. Its index, 15, equals the total given to
        // routine.
        step(15, true, 45, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_07 repeats the step id of Pause_14, so it names the exercise between those two
        // pauses.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_07);
    }
}
