/*
 * Sets up the rest before exercise 7 of Clase6Nivel1Entreno9, placed between MainActivity6 and
 * MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.DialogInfoClases6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno9: rest before exercise 7 of 10, trx_05, 55 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // These are the same routine arguments as the other Entreno_9 steps, with the total of 10
        // matching the dialog's list.
        routine(Clase6Nivel1Entreno9.class, DialogInfoClases6Nivel1Entreno9::new, R.drawable.clases_b_06, 10, false);
        // This is a 55 s rest with index 7. It previews trx_05, the seventh dialog entry.
        step(7, true, 55, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 repeats MainActivity6's exercise. Rest classes name the step they follow, not the
        // one that comes next.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
