/*
 * Sets up the rest step between exercises 6 and 7 of Entreno_7, passing fixed values to three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 7 of 10, trx_12, 35 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_b_06, 10, false);
        // trx_12 is the seventh dialog entry, the exercise this pause precedes; true is the pause
        // flag and 35 replaces the exercises' 40.
        step(7, true, 35, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_13 is the sixth dialog entry, the exercise just finished.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_13);
    }
}
