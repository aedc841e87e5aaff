/*
 * Builds nivel_1 exercise 13 in its constructor, handing Pause_13 and Pause_14 to neighbours and
 * giving it 35 s.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: exercise 13 of 15, trx_12, 35 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // Pause_9 repeats MainActivity9's step arguments except the flag and the duration, so an
        // exercise's ids, gif and text argument appear twice in each level.
        step(13, false, 35, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_13);
    }
}
