/*
 * Configures exercise step 5 of Clase6Nivel3Entreno1 in its constructor through StepActivity's
 * routine, step and neighbours calls, placed between Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno1: exercise 5 of 15, trx_03, 40 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase6Nivel3Entreno1.class, DialogInfoClases6Nivel3Entreno1::new, R.drawable.clases_b_06, 15, false);
        // Pause_5 passes the same arguments with true instead of false, and Pause_6 names trx_03
        // as the exercise before it.
        step(5, false, 40, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Trx_04 is the exercise string of MainActivity6, which Pause_6 also passes to step.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
