/*
 * Configures exercise 7 of Clase6Nivel2Entreno11 between Pause_7 and Pause_8 through three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 7 of 15, trx_19, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // Same routine arguments as the sibling steps; the dialog is a constructor reference.
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Identical to Pause_7's step call apart from false, so keep the two in sync.
        step(7, false, 40, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // trx_10 is MainActivity8's string, the next exercise.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_10);
    }
}
