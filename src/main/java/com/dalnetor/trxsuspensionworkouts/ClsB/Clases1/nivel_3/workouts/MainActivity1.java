/*
 * Configures the first exercise step of the Clase1ActivityNivel_3 routine. Nothing comes before
 * it, and Pause_2 comes after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 1 of 15, trx_11, 60 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // Step 1 runs for 60, and trx_11 supplies both strings and the gif.
        step(1, false, 60, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // No step precedes step 1, so null is passed as the previous class, and trx_15 is step 2's
        // exercise.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
