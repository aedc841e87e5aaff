/*
 * Builds the Entreno_7 rest step leading into the sixth exercise, through three inherited calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: rest before exercise 6 of 10, trx_13, 40 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Identical routine arguments to every Entreno_7 step shown; 10 equals the length of both
        // dialog arrays.
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_b_05, 10, false);
        // 40 s of rest. trx_13 is the sixth entry in the dialog's list, the exercise of
        // MainActivity6.
        step(6, true, 40, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_18, the fifth entry, is the exercise just finished in MainActivity5.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_18);
    }
}
