/*
 * Defines the first rest step of Clase6Nivel3Entreno1, between MainActivity1 and MainActivity2,
 * configured wholly in its constructor through StepActivity's routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: rest before exercise 2 of 15, trx_15, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // These arguments equal the ones MainActivity2 passes to step, with the flag true instead
        // of false. The number 2, trx_15, the gif and the final literal all match.
        step(2, true, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Trx_11 is the exercise string of MainActivity1, the opening exercise before this rest.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
