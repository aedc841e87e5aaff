/*
 * Sets up the last exercise of Entreno_6 by passing fixed values to three inherited setup calls
 * from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 15 of 15, trx_05, 40 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Step 15 equals the total passed to routine, making it the final step.
        step(15, false, 40, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // Null for the next class and 0 in place of a string id, since no exercise follows.
        neighbours(Pause_15.class, null, 0);
    }
}
