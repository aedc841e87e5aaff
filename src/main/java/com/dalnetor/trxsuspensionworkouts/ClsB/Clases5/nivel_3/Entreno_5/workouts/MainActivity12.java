/*
 * Twelfth exercise step, entered from Pause_12 and leaving for Pause_13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 12 of 15, trx_10, 50 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_b_05, 15, false);
        // Label and gif both refer to trx_10, and the label id appears twice, as in every step
        // call shown.
        step(12, false, 50, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_12 is MainActivity13's label, the exercise that follows the next rest.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
