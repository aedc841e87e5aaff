/*
 * Rest step between exercise steps 6 and 7, set up wholly by three inherited calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 7 of 15, trx_19, 45 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Identical to the routine call of MainActivity6, the step before, so both resolve to one
        // routine class.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // True marks a rest step, 45 against 35 in exercise steps; trx_19 is the string
        // MainActivity6 names as its next one.
        step(7, true, 45, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // trx_12 repeats MainActivity6's own step string, so this argument carries the preceding
        // exercise's string.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_12);
    }
}
