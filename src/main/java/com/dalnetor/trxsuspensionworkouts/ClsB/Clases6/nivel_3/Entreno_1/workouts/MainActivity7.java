/*
 * Configures exercise step 7 of Clase6Nivel3Entreno1 in its constructor through StepActivity's
 * routine, step and neighbours calls, between Pause_7 and Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: exercise 7 of 15, trx_05, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // Pause_7 passes these same arguments with true, and Pause_8 names trx_05 as the exercise
        // before it.
        step(7, false, 40, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // Trx_06 is the string Pause_8 passes to step, so the next rest carries the following
        // exercise's data.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
