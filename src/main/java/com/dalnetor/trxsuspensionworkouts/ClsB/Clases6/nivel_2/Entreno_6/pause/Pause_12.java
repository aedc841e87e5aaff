/*
 * Rest step of Entreno_6 linking MainActivity11 behind it to MainActivity12 ahead.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: rest before exercise 12 of 15, trx_04, 40 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_b_06, 15, false);
        // trx_04 here also appears as Pause_13's last neighbours argument, the exercise Pause_13
        // follows.
        step(12, true, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_22 is what Pause_11 passes to step for position 11, so it matches the exercise just
        // finished.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_22);
    }
}
