/*
 * Sets up the second exercise of Clase6Nivel1Entreno14, sitting between Pause_2 and Pause_3,
 * purely through constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.DialogInfoClases6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno14: exercise 2 of 10, trx_15, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase6Nivel1Entreno14.class, DialogInfoClases6Nivel1Entreno14::new, R.drawable.clases_b_06, 10, false);
        // false with 35 s marks an exercise step. The trx_15 ids, Gifs.trx_15 and the literal
        // match the string that MainActivity1 passes to neighbours.
        step(2, false, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // For an exercise, the previous slot holds the pause before it and the next slot the pause
        // after it. trx_02 is the exercise id of MainActivity3, the next exercise.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
