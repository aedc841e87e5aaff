/*
 * Sets up exercise 13 of Entreno_6 by passing fixed values to three inherited setup calls from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 13 of 15, trx_20, 40 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Same exercise data as MainActivity5, because trx_20 is done twice in this routine; false
        // marks an exercise step.
        step(13, false, 40, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 is the next exercise's name, matching MainActivity14's step call.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_07);
    }
}
