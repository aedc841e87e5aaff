/*
 * Sets up the opening exercise of Entreno_5 by constructor calls to StepActivity, with no methods
 * of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: exercise 1 of 15, trx_11, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_b_05, 15, false);
        // False marks a work step. Index 1 is the first of the 15 steps counted in routine.
        step(1, false, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Passes null as the previous link because nothing comes before step 1. trx_15 is the
        // label of MainActivity2 and Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
