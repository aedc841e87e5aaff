/*
 * Sets up exercise 6 of Entreno_5, between Pause_6 and Pause_7, by constructor calls alone. Its
 * routine values are identical to the other Entreno_5 steps.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_5.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: exercise 6 of 15, trx_04, 40 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_b_05, 15, false);
        // Shares index 6, trx_04, the gif and the id with Pause_6. False marks the work kind.
        step(6, false, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_05 is the label that MainActivity7 and Pause_7 use.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
