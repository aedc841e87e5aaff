/*
 * Defines exercise step 10 of Clase5Nivel1Entreno1 as a constructor-configured StepActivity. It is
 * reached from Pause_10 and continues to Pause_11, which both reuse exercise resources for their
 * rest steps.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: exercise 10 of 15, trx_08, 35 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_b_05, 15, false);
        // Pause_10 repeats this index, both trx_08 strings, the Gifs entry and the literal, but
        // passes true and 40 instead of false and 35.
        step(10, false, 35, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_09 is MainActivity11's step title, so exercise steps name the next exercise here.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_09);
    }
}
