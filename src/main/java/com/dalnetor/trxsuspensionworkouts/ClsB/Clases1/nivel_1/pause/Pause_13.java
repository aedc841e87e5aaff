/*
 * Defines the rest between MainActivity12 and MainActivity13 of Clase1ActivityNivel_1 only through
 * constants given to inherited StepActivity methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: rest before exercise 13 of 15, trx_12, 55 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // The trx numbers do not follow step order: trx_11 labels step 1 and trx_15 is step 2, so
        // trx_12 here follows trx_10.
        step(13, true, 55, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // R.string.trx_10 is Pause_12's exercise, which is that of MainActivity12, the step just
        // before.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_10);
    }
}
