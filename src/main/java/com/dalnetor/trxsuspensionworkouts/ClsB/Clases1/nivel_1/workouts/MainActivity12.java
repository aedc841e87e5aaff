/*
 * Builds the nivel_1 exercise that passes Pause_12 and Pause_13 to neighbours, using the usual
 * three constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: exercise 12 of 15, trx_10, 35 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        step(12, false, 35, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // This is trx_12 rather than trx_11 because MainActivity13 passes trx_12 to step, and
        // trx_11 is the id of exercise 1 in this level.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
