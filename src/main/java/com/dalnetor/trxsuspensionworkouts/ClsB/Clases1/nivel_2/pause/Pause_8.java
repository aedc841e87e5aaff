/*
 * Builds a nivel_2 rest step in its constructor from the shared routine settings, its own step
 * data and its neighbouring exercises.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_2: rest before exercise 8 of 15, trx_06, 55 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase1ActivityNivel_2.class, DialogInfoClases1Nivel2::new, R.drawable.clases_b_01, 15, false);
        // These are the same ids, gif and text argument as nivel_1 MainActivity8 and Pause_8 use.
        step(8, true, 55, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_05 is the id Pause_7 passes to step for exercise 7.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
