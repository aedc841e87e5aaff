/*
 * Rest screen of the Clase6Nivel1Entreno5 routine before its last exercise, sitting between
 * exercises 14 and 15. It is built only from constants passed to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.Clase6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.DialogInfoClases6Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno5: rest before exercise 15 of 15, trx_14, 60 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase6Nivel1Entreno5.class, DialogInfoClases6Nivel1Entreno5::new, R.drawable.clases_b_06, 15, false);
        // true marks a rest. The number 15, the trx_14 resources and the video id string all equal
        // those of MainActivity15, previewing the final exercise.
        step(15, true, 60, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_13 is the string of the previous exercise, MainActivity14, not of the one previewed
        // above.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_13);
    }
}
