/*
 * Defines the rest step that links MainActivity13 to MainActivity14 in Clase6Nivel3Entreno1,
 * configured entirely in its constructor through StepActivity's routine, step and neighbours
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: rest before exercise 14 of 15, trx_13, 40 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // Only the true flag separates these arguments from MainActivity14's own call to step. The
        // number 14, trx_13, the gif and the literal match.
        step(14, true, 40, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Trx_12 is the exercise string MainActivity13 passes to step, the exercise just done
        // before this rest.
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_12);
    }
}
