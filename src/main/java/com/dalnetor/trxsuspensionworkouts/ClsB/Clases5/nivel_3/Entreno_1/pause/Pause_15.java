/*
 * Configures the final pause step, index 15 in Clase5Nivel3Entreno1. It is linked between
 * exercises MainActivity14 and MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 15 of 15, trx_14, 35 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // It passes the same routine class, dialog factory, image, size 15 and false flag as every
        // Entreno_1 step.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The index, titles, gif and string literal copy MainActivity15's step call. The second
        // argument is true, where exercises pass false, and the duration is 35 instead of 45.
        step(15, true, 35, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_13 is the title MainActivity14, the previous neighbour, gives its own step.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_13);
    }
}
