/*
 * Builds a nivel_2 rest step in its constructor, handing routine, step and neighbours the level,
 * its own data and the adjoining exercises.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_2: rest before exercise 14 of 15, trx_13, 55 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        routine(Clase1ActivityNivel_2.class, DialogInfoClases1Nivel2::new, R.drawable.clases_b_01, 15, false);
        // true marks a rest, and exercises pass false here.
        step(14, true, 55, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_12 is the id Pause_13 passes to step for exercise 13, the exercise this rest
        // follows.
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_12);
    }
}
