/*
 * Configures the final exercise step, 15 of 15, of the Clase1ActivityNivel_3 routine. It follows
 * Pause_15 and has no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 15 of 15, trx_14, 60 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // The step number equals the total passed to routine, so this is the final step.
        step(15, false, 60, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // Null for the next class and 0 for the next string reflect that no step 16 exists.
        neighbours(Pause_15.class, null, 0);
    }
}
