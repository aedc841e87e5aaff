/*
 * Configures the pause step with index 11 in Clase5Nivel3Entreno1. It is linked between exercises
 * MainActivity10 and MainActivity11.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 11 of 15, trx_09, 35 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        // It passes the same routine class, dialog factory, image, size 15 and false flag as every
        // Entreno_1 step.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The index, titles, gif and string literal copy MainActivity11's step call. The second
        // argument is true, where exercises pass false, and the duration is 35 instead of 45.
        step(11, true, 35, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_08 is the title MainActivity10, the previous neighbour, gives its own step.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_08);
    }
}
