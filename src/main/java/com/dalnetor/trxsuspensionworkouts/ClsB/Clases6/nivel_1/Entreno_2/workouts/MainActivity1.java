/*
 * Configures the opening exercise screen of the ten-exercise routine, the only screen of this
 * routine with no earlier neighbour.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.Clase6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.DialogInfoClases6Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno2: exercise 1 of 10, trx_11, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel1Entreno2.class, DialogInfoClases6Nivel1Entreno2::new, R.drawable.clases_b_06, 10, false);
        // Index 1 and trx_11 match the first entries of the dialog arrays.
        step(1, false, 35, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // A null previous class marks the start; trx_15 is the exercise of MainActivity2, reached
        // after Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
