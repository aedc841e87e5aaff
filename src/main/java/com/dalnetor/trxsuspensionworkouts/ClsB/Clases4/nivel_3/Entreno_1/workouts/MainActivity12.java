/*
 * Exercise step 12 of Clase4Nivel3Entreno1, reached through Pause_12 and followed by Pause_13,
 * configured in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.Clase4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno1: exercise 12 of 15, trx_10, 45 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        routine(Clase4Nivel3Entreno1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_b_04, 15, false);
        // Same index, trx_10, gif and identifier as Pause_12; false and 45 set the exercise apart
        // from that pause.
        step(12, false, 45, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_12 is the exercise of step 13, passed by both Pause_13 and MainActivity13.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
