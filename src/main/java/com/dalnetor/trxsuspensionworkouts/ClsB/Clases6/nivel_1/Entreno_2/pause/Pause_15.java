/*
 * Configures a 50-second rest screen of the ten-exercise routine, inserted between MainActivity9
 * and the final MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.DialogInfoClases6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno2: rest before exercise 10 of 10, trx_08, 50 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // The count 10 equals the length of each array in DialogInfoClases6Nivel1Entreno2.
        routine(Clase6Nivel1Entreno2.class, DialogInfoClases6Nivel1Entreno2::new, R.drawable.clases_b_06, 10, false);
        // The rest screen carries the upcoming exercise: trx_08 and its id string match
        // MainActivity15's step call, and both use index 15.
        step(15, true, 50, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 names the preceding exercise, the one set up in Pause_9, whereas exercise screens
        // use this slot for the next exercise.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_07);
    }
}
