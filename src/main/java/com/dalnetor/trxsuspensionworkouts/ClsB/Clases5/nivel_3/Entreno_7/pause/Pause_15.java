/*
 * Sets up the 30-second rest before the final exercise of Clase5Nivel3Entreno7, between
 * MainActivity9 and MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 10 of 10, trx_22, 30 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // The count here is 10, matching the ten entries of the dialog's lists.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // The step number is 15, the same as MainActivity15 which this rest precedes, not 10;
        // trx_22 and its id string match that screen.
        step(15, true, 30, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // trx_14 is the ninth dialog entry, the exercise MainActivity9 runs.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_14);
    }
}
