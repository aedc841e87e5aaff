/*
 * Opening exercise screen of the Entreno_11 chain, configured entirely by constants passed to
 * StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: exercise 1 of 15, trx_17, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        // Every Entreno_11 step passes these five routine arguments, so a change to the routine
        // affects each class.
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_b_06, 15, false);
        step(1, false, 40, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // A null previous class makes this the start of the chain. trx_09 matches the string
        // Pause_3 gives for the screen before it, MainActivity2.
        neighbours(null, Pause_2.class, R.string.trx_09);
    }
}
