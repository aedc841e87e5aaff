/*
 * Sets up the final exercise step of Clase6Nivel2Entreno14 as a StepActivity configured in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: exercise 10 of 10, trx_08, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_b_06, 10, false);
        // Keeps number 15 and the trx_08 data identical to Pause_15, which precedes it, but with
        // false and 35.
        step(15, false, 35, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // Null for the next step and 0 in place of a string resource: no step follows, so there is
        // no upcoming exercise to name.
        neighbours(Pause_15.class, null, 0);
    }
}
