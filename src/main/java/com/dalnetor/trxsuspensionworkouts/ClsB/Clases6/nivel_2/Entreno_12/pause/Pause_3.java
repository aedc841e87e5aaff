/*
 * Configures a rest step of Clase6Nivel2Entreno12 between MainActivity2 and MainActivity3 via
 * three inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 3 of 15, trx_02, 60 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // The dialog is a constructor reference for this routine's own dialog class.
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_b_06, 15, false);
        // trx_02 and its identifier form the pair Entreno_11's MainActivity12 uses; Pause_4 passes
        // trx_02 on.
        step(3, true, 60, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 is Pause_2's step string, the step before.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
