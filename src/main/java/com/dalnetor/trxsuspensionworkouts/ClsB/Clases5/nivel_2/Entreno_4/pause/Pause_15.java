/*
 * Configures the rest screen before the last Entreno_4 exercise, between MainActivity7 and
 * MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: rest before exercise 8 of 8, trx_10, 10 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_b_05, 8, true);
        // Number 15 and the trx_10 ids copy MainActivity15's step call; the dialog's arrays list
        // trx_10 last.
        step(15, true, 10, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_19 is the exercise of MainActivity7, the step before this pause.
        neighbours(MainActivity7.class, MainActivity15.class, R.string.trx_19);
    }
}
