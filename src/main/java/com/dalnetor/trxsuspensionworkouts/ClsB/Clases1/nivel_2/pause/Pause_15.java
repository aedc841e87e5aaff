/*
 * Builds a nivel_2 rest step whose index, 15, equals the total passed to routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_2: rest before exercise 15 of 15, trx_14, 55 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase1ActivityNivel_2.class, DialogInfoClases1Nivel2::new, R.drawable.clases_b_01, 15, false);
        // trx_14 appears here and also as nivel_1 MainActivity14's neighbours id, which matches
        // how that slot names the next exercise.
        step(15, true, 55, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_13 is the id Pause_14 passes to step, and MainActivity15 comes from the nivel_2
        // workouts package.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_13);
    }
}
