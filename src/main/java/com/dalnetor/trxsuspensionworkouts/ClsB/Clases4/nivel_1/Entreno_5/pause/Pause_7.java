/*
 * Configures the Entreno_5 rest leading from MainActivity6 into MainActivity7, passing
 * StepActivity the 15-step routine settings, a step of 60 and both links.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno5: rest before exercise 7 of 15, trx_05, 60 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase4Nivel1Entreno5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_b_04, 15, false);
        // trx_05, with its gif and literal, describes the exercise after this rest.
        step(7, true, 60, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 refers back to the exercise Pause_6 carried, keeping the chain consistent.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
