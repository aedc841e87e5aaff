/*
 * Sets up the rest screen that sits between exercises 9 and 10 of a fifteen-step routine, all
 * through base-class calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: rest before exercise 10 of 15, trx_08, 45 s. */
public class Pause_10 extends StepActivity {

    public Pause_10() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_b_06, 15, false);
        // The true flag marks a pause. The index, string ids, Gifs entry and video id repeat
        // MainActivity10's, so editing that exercise means editing this pause too. The pause lasts
        // 45, against 35 for the exercises.
        step(10, true, 45, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 is the title Pause_9 shows, so the last argument names the exercise that was just
        // finished.
        neighbours(MainActivity9.class, MainActivity10.class, R.string.trx_07);
    }
}
