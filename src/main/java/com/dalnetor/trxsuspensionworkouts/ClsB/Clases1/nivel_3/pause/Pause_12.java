/*
 * Configures the rest step before exercise 12 of the Clase1ActivityNivel_3 routine. It links
 * MainActivity11 behind it to MainActivity12 ahead and shows the upcoming exercise's content.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: rest before exercise 12 of 15, trx_10, 40 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // This uses the same trx_10 resources and last argument as MainActivity12, with true and
        // 40 in place of false and 60.
        step(12, true, 40, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_09 is exercise 11's string, the step this rest follows.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_09);
    }
}
