/*
 * Sets up the rest screen between exercises 2 and 3 of a fifteen-step routine, linking it to both
 * through constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.Clase6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.DialogInfoClases6Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_1.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno1: rest before exercise 3 of 15, trx_02, 45 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase6Nivel1Entreno1.class, DialogInfoClases6Nivel1Entreno1::new, R.drawable.clases_b_06, 15, false);
        // The string, Gifs entry and video id match the upcoming exercise's, with index 3 and the
        // flag true marking the pause.
        step(3, true, 45, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 is the title Pause_2 shows, so it names the exercise done between the two pauses.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
