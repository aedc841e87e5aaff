/*
 * Builds the rest before MainActivity12 in Clase1ActivityNivel_1 from constants handed to
 * inherited StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: rest before exercise 12 of 15, trx_10, 55 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // The duration 55 is shared by Pause_2 to Pause_15 in this package, while the Cls9 steps
        // use 30 or 40.
        step(12, true, 55, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // R.string.trx_09, declared by Pause_11, labels the preceding exercise step,
        // MainActivity11.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_09);
    }
}
