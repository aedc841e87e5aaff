/*
 * Configures one rest step of a routine through constructor calls to StepActivity, and holds no
 * state.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.DialogInfoClases6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno10: rest before exercise 7 of 8, trx_05, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase6Nivel1Entreno10.class, DialogInfoClases6Nivel1Entreno10::new, R.drawable.clases_b_06, 8, true);
        // The step number matches the following MainActivity7, whose exercise values are repeated
        // here.
        step(7, true, 10, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 comes from MainActivity6, the previous step, while the exercise steps instead
        // pass the next exercise in this position.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
