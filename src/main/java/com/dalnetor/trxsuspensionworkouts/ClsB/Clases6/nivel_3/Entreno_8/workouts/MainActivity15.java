/*
 * Sets up the last exercise step of Clase6Nivel3Entreno8, 30 s of trx_06, the eighth ejercicio
 * entry.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.DialogInfoClases6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno8: exercise 8 of 8, trx_06, 30 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase6Nivel3Entreno8.class, DialogInfoClases6Nivel3Entreno8::new, R.drawable.clases_b_06, 8, false);
        // Number 15 is used although the count is 8, the same as for the last step of Entreno_7.
        step(15, false, 30, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // null for the next step and 0 for the name mark the end of the routine.
        neighbours(Pause_15.class, null, 0);
    }
}
