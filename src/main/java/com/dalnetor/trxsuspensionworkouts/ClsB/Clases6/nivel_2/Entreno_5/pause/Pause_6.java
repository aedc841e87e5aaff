/*
 * Rest step of Entreno_5 sitting between MainActivity5 and MainActivity6 in the step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: rest before exercise 6 of 15, trx_04, 60 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // The dialog is passed as a constructor reference rather than an instance, so this
        // constructor builds no dialog itself.
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Step number 6 is shared with MainActivity6, whose trx_04 values this call repeats with
        // the rest flag and 60.
        step(6, true, 60, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 equals MainActivity5's step resource.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
