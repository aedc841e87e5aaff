/*
 * Configures the rest screen between MainActivity12 and MainActivity13 of Clase5Nivel3Entreno11,
 * wholly in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: rest before exercise 13 of 15, trx_24, 35 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        // The shared Entreno_11 routine call: clases_b_05, 15 and false, repeated unchanged in
        // every step class there.
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_b_05, 15, false);
        // Step 13 rest for trx_24, flagged true, lasting 35 s, against 45 s in the exercise
        // classes.
        step(13, true, 35, R.string.trx_24, R.string.trx_24, Gifs.trx_24, "PpHk_idgmws");
        // trx_02 is the exercise of MainActivity12, which precedes this rest.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_02);
    }
}
