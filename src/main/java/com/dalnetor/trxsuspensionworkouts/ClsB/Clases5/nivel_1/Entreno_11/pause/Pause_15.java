/*
 * Sets up the rest step before the last exercise of a 15-step routine, between MainActivity14 and
 * MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: rest before exercise 15 of 15, trx_03, 45 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_03 with its Gifs entry and string literal also appears in Pause_3 of this routine,
        // so the same resources serve two positions in it.
        step(15, true, 45, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_07 matches the exercise Pause_14 passes, the one before this pause.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_07);
    }
}
