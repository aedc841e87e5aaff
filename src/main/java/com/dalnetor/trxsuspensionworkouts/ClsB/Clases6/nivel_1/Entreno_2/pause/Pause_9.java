/*
 * Configures the rest screen between MainActivity8 and MainActivity9 of the ten-exercise routine,
 * using a 50-second value and the upcoming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.DialogInfoClases6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno2: rest before exercise 9 of 10, trx_07, 50 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase6Nivel1Entreno2.class, DialogInfoClases6Nivel1Entreno2::new, R.drawable.clases_b_06, 10, false);
        // trx_07 is the ninth dialog entry, and its id string is the same one the trx_07 screens
        // of Entreno_15 use.
        step(9, true, 50, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_06 is the exercise that Pause_8 carries, and so the one MainActivity8 runs before
        // this rest.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
