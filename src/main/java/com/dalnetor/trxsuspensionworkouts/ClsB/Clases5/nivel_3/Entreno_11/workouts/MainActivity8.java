/*
 * Configures the eighth Entreno_11 step in its constructor from constants passed to inherited
 * StepActivity methods, with Pause_8 and Pause_9 as neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: exercise 8 of 15, trx_10, 45 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_b_05, 15, false);
        // Every step class here calls routine, then step, then neighbours in this order.
        step(8, false, 45, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Like each exercise's neighbours string, trx_08 differs from the step's own trx_10.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_08);
    }
}
