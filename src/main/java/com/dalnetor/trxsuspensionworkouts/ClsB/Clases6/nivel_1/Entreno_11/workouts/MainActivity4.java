/*
 * Exercise step 4 between Pause_4 and Pause_5, set up wholly in the constructor by inherited
 * calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: exercise 4 of 15, trx_18, 35 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // Arguments match MainActivity3 and MainActivity5 in this routine.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Both string slots take trx_18, the same id MainActivity3 names as its next exercise.
        step(4, false, 35, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_13 is the string MainActivity5 passes to step.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_13);
    }
}
