/*
 * Defines exercise 6 of Entreno_7 as data passed to StepActivity, placed in the chain between
 * Pause_6 and Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 6 of 10, trx_13, 45 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // The string id appears twice, followed by the matching Gifs entry and a video id string;
        // 45 is the exercise time in seconds.
        step(6, false, 45, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_12 names the next exercise, the one MainActivity7 passes to step.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_12);
    }
}
