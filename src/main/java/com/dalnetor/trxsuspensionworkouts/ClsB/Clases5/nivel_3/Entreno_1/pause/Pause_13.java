/*
 * Configures the pause step with index 13 in Clase5Nivel3Entreno1. It is linked between exercises
 * MainActivity12 and MainActivity13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: rest before exercise 13 of 15, trx_12, 35 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        // It passes the same routine class, dialog factory, image, size 15 and false flag as every
        // Entreno_1 step.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The title and gif are trx_12, which MainActivity12 names as the following exercise. The
        // second argument is true, where exercises pass false, and the duration is 35 where
        // exercises use 45.
        step(13, true, 35, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_10 is the title MainActivity12, the previous neighbour, gives its own step.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_10);
    }
}
