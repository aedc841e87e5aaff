/*
 * Configures exercise step 10 of Clase6Nivel2Entreno11, sitting between Pause_10 and Pause_11,
 * through three inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 10 of 15, trx_23, 40 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        // The dialog is a constructor reference, so a dialog is created only when it is invoked.
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_b_06, 15, false);
        // false marks an exercise; trx_23 fills both text slots.
        step(10, false, 40, R.string.trx_23, R.string.trx_23, Gifs.trx_23, "jgL64QfouPQ");
        // trx_21 is the string of the following exercise, MainActivity11, so each exercise names
        // what comes after the next rest.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_21);
    }
}
