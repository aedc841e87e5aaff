/*
 * Sets up a rest step of a routine through inherited StepActivity calls, previewing the next
 * exercise and naming the previous one.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: rest before exercise 5 of 15, trx_13, 45 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // These routine arguments are identical in every Entreno_11 step.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // True marks a pause, and trx_13 is the exercise MainActivity5 runs after this rest.
        step(5, true, 45, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Pauses pass the preceding exercise here, so trx_18 is MainActivity4's exercise.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_18);
    }
}
