/*
 * Configures exercise step 6 of Clase6Nivel3Entreno1 in its constructor through StepActivity's
 * routine, step and neighbours calls, between Pause_6 and Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: exercise 6 of 15, trx_04, 40 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // Pause_6 repeats these step arguments with the flag true, and Pause_7 passes trx_04 back
        // to neighbours.
        step(6, false, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // Trx_05 is the exercise string of MainActivity7, and Pause_7 also passes it to step.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
