/*
 * Fifth exercise step, entered from Pause_5 and leaving for Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 5 of 15, trx_03, 50 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_b_05, 15, false);
        // The step number, label, gif and clip id equal Pause_5's; only the flag, false here,
        // separates the two screens.
        step(5, false, 50, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the label MainActivity6 runs after Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
