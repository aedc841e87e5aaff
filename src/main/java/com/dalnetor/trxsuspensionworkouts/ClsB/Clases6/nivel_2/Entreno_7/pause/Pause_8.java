/*
 * Sets up the rest step between exercises 7 and 8 of Entreno_7, passing fixed values to three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 8 of 10, trx_21, 35 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_b_06, 10, false);
        // trx_21 is the eighth dialog entry, the exercise this pause precedes; true is the pause
        // flag and 35 replaces the exercises' 40.
        step(8, true, 35, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // trx_12 is the seventh dialog entry, the exercise just finished.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_12);
    }
}
