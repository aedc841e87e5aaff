/*
 * Builds the rest step between MainActivity11 and MainActivity12 of Clase4Nivel3Entreno1 from the
 * constructor's routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.Clase4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno1: rest before exercise 12 of 15, trx_10, 40 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase4Nivel3Entreno1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_b_04, 15, false);
        // True and 40 mark this as a pause. Index 12, trx_10, its gif and the identifier string
        // all match MainActivity12, which passes false and 45.
        step(12, true, 40, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Back leads to MainActivity11 and forward to MainActivity12; trx_09 is MainActivity11's
        // exercise.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_09);
    }
}
