/*
 * Rest screen between Entreno_6's MainActivity11 and MainActivity12, previewing trx_04.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 12 of 15, trx_04, 35 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        // The routine class and dialog factory come from the Entreno_6 package, as the imports
        // select.
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        // The trx_04 label, gif and clip id here are the same values Entreno_5 uses for its trx_04
        // steps.
        step(12, true, 35, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_22 is the label Pause_11 previews, so it names the exercise done in MainActivity11
        // just before this rest.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_22);
    }
}
