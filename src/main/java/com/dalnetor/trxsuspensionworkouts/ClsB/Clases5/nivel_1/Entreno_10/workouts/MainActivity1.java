/*
 * Sets up the first exercise of an 8-step routine; its constructor passes routine, step and link
 * data to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno10: exercise 1 of 8, trx_11, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase5Nivel1Entreno10.class, DialogInfoClases5Nivel1Entreno10::new, R.drawable.clases_b_05, 8, true);
        step(1, false, 20, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // As the first step it passes null for the earlier neighbour; trx_15 is the exercise of
        // MainActivity2, which follows Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
