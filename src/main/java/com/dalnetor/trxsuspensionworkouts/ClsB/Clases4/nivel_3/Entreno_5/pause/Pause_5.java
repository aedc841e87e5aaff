/*
 * Rest screen between MainActivity4 and MainActivity5 of Entreno_5, sharing routine count 15 with
 * every sibling.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: rest before exercise 5 of 15, trx_03, 50 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        // trx_03 is fifth in the dialog's list; Entreno_4 uses the same string, gif and text
        // argument for its third exercise.
        step(5, true, 50, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 names MainActivity4's exercise, finished just before.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
