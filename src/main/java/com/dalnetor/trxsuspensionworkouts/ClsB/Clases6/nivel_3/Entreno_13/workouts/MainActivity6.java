/*
 * Configures exercise 6 of training 13: 20 seconds of trx_15, entered from Pause_6 and followed by
 * Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.Clase6Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.DialogInfoClases6Nivel3Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno13: exercise 6 of 8, trx_15, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase6Nivel3Entreno13.class, DialogInfoClases6Nivel3Entreno13::new, R.drawable.clases_b_06, 8, true);
        // Number 6 is shared with Pause_6. The false flag and 20 seconds are the values every
        // exercise step of this training passes.
        step(6, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Links back to Pause_6 and forward to Pause_7, each of which names MainActivity6 in its
        // own neighbours call.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_15);
    }
}
