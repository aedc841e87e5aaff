/*
 * Configures exercise step 11 in the Clase1ActivityNivel_3 routine, placed between Pause_11 and
 * Pause_12. The step number, flag and duration come from the inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 11 of 15, trx_09, 60 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // Pause_11 passes these same trx_09 resources and last argument, with true and 40.
        step(11, false, 60, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_10 is the next exercise, step 12, so exercise steps point one step ahead.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_10);
    }
}
