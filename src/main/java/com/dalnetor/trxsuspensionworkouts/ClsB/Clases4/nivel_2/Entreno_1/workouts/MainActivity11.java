/*
 * Configures one exercise step of Clase4Nivel2Entreno1, placed between Pause_11 and Pause_12,
 * through three StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.Clase4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.DialogInfoClases4Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_1.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno1: exercise 11 of 15, trx_09, 40 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        // The routine arguments are the same as in the other Entreno_1 steps, which keeps the
        // total of 15 and the drawable consistent across the sequence.
        routine(Clase4Nivel2Entreno1.class, DialogInfoClases4Nivel2Entreno1::new, R.drawable.clases_b_04, 15, false);
        // Index 11 is the index Pause_11 also uses, and the false flag marks this as an exercise
        // rather than a rest.
        step(11, false, 40, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_10 names the exercise of MainActivity12, which comes after Pause_12.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_10);
    }
}
