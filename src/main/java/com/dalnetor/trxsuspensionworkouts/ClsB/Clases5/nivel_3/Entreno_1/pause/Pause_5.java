/*
 * Configures the pause step with index 5 in Clase5Nivel3Entreno1. It is linked between exercises
 * MainActivity4 and MainActivity5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 5 of 15, trx_03, 35 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // It passes the same routine class, dialog factory, image, size 15 and false flag as every
        // Entreno_1 step.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The index, titles, gif and string literal copy MainActivity5's step call. The second
        // argument is true, where exercises pass false, and the duration is 35 instead of 45.
        step(5, true, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 is the title MainActivity4, the previous neighbour, gives its own step.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
