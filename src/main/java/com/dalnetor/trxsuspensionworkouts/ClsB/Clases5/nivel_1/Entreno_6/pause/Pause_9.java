/*
 * Builds the rest step between exercises 8 and 9 of Entreno_6, wholly through three inherited
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 9 of 15, trx_01, 45 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_b_05, 15, false);
        // 45 s of rest; trx_01, its gif and its code string equal those of MainActivity1 and
        // MainActivity9, the exercise that follows.
        step(9, true, 45, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Previous MainActivity8, next MainActivity9; trx_02 names MainActivity8's exercise.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_02);
    }
}
