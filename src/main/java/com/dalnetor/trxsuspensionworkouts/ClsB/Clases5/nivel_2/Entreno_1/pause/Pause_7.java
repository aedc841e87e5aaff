/*
 * Configures the rest step between MainActivity6 and MainActivity7 in Clase5Nivel2Entreno1. The
 * three inherited calls in its constructor describe it completely.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: rest before exercise 7 of 15, trx_05, 40 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_b_05, 15, false);
        // Step 7 uses trx_05 and Gifs.trx_05, with the true flag that the rest steps pass.
        step(7, true, 40, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 is the string that MainActivity5 hands on as its next exercise, which is the step
        // before this rest.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
