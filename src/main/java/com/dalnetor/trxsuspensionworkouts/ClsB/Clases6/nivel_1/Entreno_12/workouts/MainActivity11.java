/*
 * Configures one exercise screen of the 15-step routine from its constructor, placed between
 * Pause_11 and Pause_12.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 11 of 15, trx_09, 35 s. */
public class MainActivity11 extends StepActivity {

    /**
     * As a constructor it runs before any Android lifecycle callback, so the routine, step and
     * neighbour values are set before the screen is used.
     */
    public MainActivity11() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_b_06, 15, false);
        step(11, false, 35, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_10 matches what MainActivity12 passes to step(), so this step holds the name of the
        // exercise that comes after Pause_12.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_10);
    }
}
