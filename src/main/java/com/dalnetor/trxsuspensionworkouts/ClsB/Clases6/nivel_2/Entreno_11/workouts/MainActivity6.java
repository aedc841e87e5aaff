/*
 * Configures exercise 6 of Clase6Nivel2Entreno11 between Pause_6 and Pause_7 through three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 6 of 15, trx_12, 40 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Routine arguments shared with the sibling steps.
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Same as Pause_6's step call except false for true; Entreno_12's Pause_13 reuses the same
        // trx_12 and identifier pair.
        step(6, false, 40, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_19 is the string of the next exercise, MainActivity7, and also Pause_7's step
        // string.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_19);
    }
}
