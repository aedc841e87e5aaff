/*
 * Configures exercise step 14 of the Clase1ActivityNivel_3 routine. It links from Pause_14 to
 * Pause_15 using three inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 14 of 15, trx_13, 60 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // trx_13 supplies both strings and the gif, and the duration is 60.
        step(14, false, 60, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_14 is the exercise of step 15, the final step.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_14);
    }
}
