/*
 * Sets up the final exercise step of Clase4Nivel1Entreno1 through constructor calls to inherited
 * StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno1: exercise 15 of 15, trx_14, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase4Nivel1Entreno1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_b_04, 15, false);
        // Index 15 equals the 15-step count passed to routine.
        step(15, false, 35, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // The next step is null and 0 stands in place of a string resource, because no step
        // follows this one.
        neighbours(Pause_15.class, null, 0);
    }
}
