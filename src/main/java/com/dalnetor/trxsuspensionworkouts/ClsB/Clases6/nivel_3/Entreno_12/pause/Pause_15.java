/*
 * Configures the last rest step of Entreno_12 in its constructor, placed between MainActivity14
 * and the final exercise MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.Clase6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.DialogInfoClases6Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_12.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno12: rest before exercise 15 of 15, trx_14, 55 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase6Nivel3Entreno12.class, DialogInfoClases6Nivel3Entreno12::new, R.drawable.clases_b_06, 15, false);
        // Step number 15 equals the count given to routine, and the values other than true and 55
        // copy MainActivity15's step call.
        step(15, true, 55, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_13 belongs to MainActivity14, the preceding exercise, following the pause rule of
        // pointing back.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_13);
    }
}
