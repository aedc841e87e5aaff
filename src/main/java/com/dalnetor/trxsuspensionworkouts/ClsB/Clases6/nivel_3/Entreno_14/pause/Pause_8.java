/*
 * Configures the 50-second rest of training 14 that follows exercise 7, trx_05, and precedes
 * exercise 8, trx_06.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno14: rest before exercise 8 of 10, trx_06, 50 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase6Nivel3Entreno14.class, DialogInfoClases6Nivel3Entreno14::new, R.drawable.clases_b_06, 10, false);
        // Shows trx_06, the exercise about to start, under number 8. MainActivity7 also names
        // trx_06 as its next exercise.
        step(8, true, 50, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_05 is MainActivity7's exercise, the one just done. Changing exercise 7 therefore
        // means updating this line as well.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
