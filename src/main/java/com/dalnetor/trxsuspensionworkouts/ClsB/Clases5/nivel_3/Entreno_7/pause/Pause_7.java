/*
 * Configures the rest before exercise 7, trx_12, between MainActivity6 and MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 7 of 10, trx_12, 30 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Uses the same routine() values as Pause_5 and Pause_8.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // The 7 and trx_12 line up with the seventh entries of DialogInfoClases5Nivel3Entreno7.
        step(7, true, 30, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_13 is exercise 6, the sixth dialog entry, which MainActivity6 shows before this
        // rest.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_13);
    }
}
