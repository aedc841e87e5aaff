/*
 * Sets up the rest screen between exercises 7 and 8 of a fifteen-step routine through three
 * base-class calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: rest before exercise 8 of 15, trx_06, 45 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_b_06, 15, false);
        // trx_06, the Gifs entry and the video id are shared with the following exercise, so
        // editing one class means editing the other as well.
        step(8, true, 45, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_05 matches Pause_7's title, the exercise done before this rest.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
