/*
 * Configures the pause between MainActivity8 and MainActivity9 of Clase6Nivel1Entreno15, entirely
 * through constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 9 of 15, trx_01, 45 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        // These routine values match the other Clase6Nivel1Entreno15 steps shown and must change
        // together with them.
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true marks a rest, lasting 45 s here. The trx_01 ids, Gifs.trx_01 and the literal are
        // the same as in MainActivity1 of this workout.
        step(9, true, 45, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The previous class comes first and the next second. trx_02 is the string id passed for
        // the class before this pause.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_02);
    }
}
