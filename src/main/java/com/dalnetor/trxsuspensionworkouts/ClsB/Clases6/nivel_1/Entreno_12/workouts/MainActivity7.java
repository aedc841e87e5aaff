/*
 * Configures one exercise screen of the 15-step routine from its constructor, placed between
 * Pause_7 and Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 7 of 15, trx_05, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_b_06, 15, false);
        // To swap this exercise, update both string arguments, the matching gif and string, and
        // also the neighbours value in MainActivity6, which names trx_05.
        step(7, false, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_06 is the name MainActivity8 passes to step().
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
