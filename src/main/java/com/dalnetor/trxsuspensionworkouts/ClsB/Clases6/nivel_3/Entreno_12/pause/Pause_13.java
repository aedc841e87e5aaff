/*
 * Configures rest step 13 of Entreno_12 through the constructor, linked from MainActivity12 to
 * MainActivity13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno12: rest before exercise 13 of 15, trx_12, 55 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        routine(Clase6Nivel3Entreno12.class, DialogInfoClases6Nivel3Entreno12::new, R.drawable.clases_b_06, 15, false);
        // true and 55 are what every Entreno_12 pause shown passes, against false and 45 in its
        // exercise classes; trx_12 is also the resource Pause_14 names for the exercise before it.
        step(13, true, 55, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_10 is MainActivity12's own resource, the exercise that precedes this pause.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_10);
    }
}
