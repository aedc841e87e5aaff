/*
 * Configures the first exercise of Clase5Nivel3Entreno7, trx_11, for 45 s before Pause_2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 1 of 10, trx_11, 45 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // trx_11 is the first entry of the dialog's lists.
        step(1, false, 45, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // The previous screen is null since step 1 has no predecessor; trx_15 is the exercise that
        // comes after Pause_2, in MainActivity2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
