/*
 * Configures exercise step 8 of the 15 in Clase5Nivel3Entreno1. It is chained between Pause_8
 * before it and Pause_9 after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.Clase5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.DialogInfoClases5Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno1: exercise 8 of 15, trx_06, 45 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        // It passes the same routine arguments as every Entreno_1 step, including the size of 15.
        routine(Clase5Nivel3Entreno1.class, DialogInfoClases5Nivel3Entreno1::new, R.drawable.clases_b_05, 15, false);
        // The exercise runs 45 with the false flag. Pause_8 repeats this index, title, gif and
        // literal, with true and 35.
        step(8, false, 45, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 is the title MainActivity9 passes to step, so this exercise carries the name of
        // the next one.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
