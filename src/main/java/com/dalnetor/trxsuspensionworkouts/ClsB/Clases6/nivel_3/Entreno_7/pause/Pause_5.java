/*
 * Sets up the rest step of Clase6Nivel3Entreno7 between MainActivity4 and MainActivity5, with the
 * same routine arguments as every Entreno_7 step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: rest before exercise 5 of 10, trx_18, 35 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_b_06, 10, false);
        // true marks a pause in every pause step shown, and 35 s is the rest length used by all
        // Entreno_7 pauses; trx_18 previews MainActivity5.
        step(5, true, 35, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_03 names the exercise of MainActivity4.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_03);
    }
}
