/*
 * Configures the rest screen between MainActivity3 and MainActivity4 of the ten-exercise routine,
 * using a 50-second value and the upcoming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.DialogInfoClases6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno2: rest before exercise 4 of 10, trx_01, 50 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase6Nivel1Entreno2.class, DialogInfoClases6Nivel1Entreno2::new, R.drawable.clases_b_06, 10, false);
        // trx_01 with index 4 matches MainActivity4's step call and the fourth entry of the dialog
        // arrays.
        step(4, true, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 names the exercise of MainActivity3, the preceding screen given as the first
        // neighbour.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
