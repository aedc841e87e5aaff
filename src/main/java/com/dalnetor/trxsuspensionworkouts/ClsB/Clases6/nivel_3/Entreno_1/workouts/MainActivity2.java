/*
 * Configures exercise step 2 of Clase6Nivel3Entreno1 in its constructor through StepActivity's
 * routine, step and neighbours calls, between the rests Pause_2 and Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: exercise 2 of 15, trx_15, 40 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // Pause_2 passes these arguments with true instead of false, so the rest before this
        // exercise shows its data.
        step(2, false, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Trx_02 is the exercise string of MainActivity3, and Pause_3 also passes it to step.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
