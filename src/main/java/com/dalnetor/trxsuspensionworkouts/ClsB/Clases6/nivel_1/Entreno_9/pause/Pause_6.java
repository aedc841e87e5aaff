/*
 * Sets up the rest before exercise 6 of Clase6Nivel1Entreno9, linking MainActivity5 to
 * MainActivity6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.DialogInfoClases6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno9: rest before exercise 6 of 10, trx_04, 55 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // This routine call matches its siblings: Clase6Nivel1Entreno9, its dialog, clases_b_06,
        // 10 and false.
        routine(Clase6Nivel1Entreno9.class, DialogInfoClases6Nivel1Entreno9::new, R.drawable.clases_b_06, 10, false);
        // The true flag, index 6 and 55 s go with trx_04, the sixth entry in the dialog and the
        // exercise of MainActivity6.
        step(6, true, 55, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 is the exercise of MainActivity5, the step just before this rest.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
