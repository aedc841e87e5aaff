/*
 * Configures exercise 12 as a 40 s step whose links point to the pauses before and after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno5: exercise 12 of 15, trx_10, 40 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase4Nivel1Entreno5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_b_04, 15, false);
        // The number 12 equals the class suffix, as in every step shown. The 15 passed to routine
        // is the highest step number used.
        step(12, false, 40, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_12 belongs to MainActivity13. Exercise ids do not follow step order: step 12 shows
        // trx_10 and step 13 shows trx_12.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
