/*
 * Builds nivel_2 exercise 12 in its constructor through routine, step and neighbours, the same
 * three calls every step shown makes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_2: exercise 12 of 15, trx_10, 45 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase1ActivityNivel_2.class, DialogInfoClases1Nivel2::new, R.drawable.clases_b_01, 15, false);
        // Pause_12 repeats these arguments with true and 55 s.
        step(12, false, 45, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_12 is the id Pause_13 passes to step, and trx_11 belongs to exercise 1.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
