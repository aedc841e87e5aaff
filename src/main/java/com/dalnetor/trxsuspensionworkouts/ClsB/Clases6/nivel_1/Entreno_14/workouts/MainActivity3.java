/*
 * Configures the third exercise of Clase6Nivel1Entreno14, placed between Pause_3 and Pause_4,
 * using only the inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.DialogInfoClases6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno14: exercise 3 of 10, trx_02, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase6Nivel1Entreno14.class, DialogInfoClases6Nivel1Entreno14::new, R.drawable.clases_b_06, 10, false);
        // false marks this as an exercise. trx_02 matches the id that Pause_4 passes to neighbours
        // and that MainActivity2 names as its following exercise.
        step(3, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // The pauses on each side become the previous and next classes. trx_01 is what
        // MainActivity4 and Pause_4 both give to step, so it refers ahead past the pause.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
