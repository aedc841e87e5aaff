/*
 * Declares one exercise of the fifteen-exercise Clase1ActivityNivel_3 routine as data. The
 * constructor feeds StepActivity the routine, this step and its neighbours, and the class defines
 * no behaviour of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 7 of 15, trx_05, 60 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // The same string key goes with trx_05 in Clase2ActivityNivel_1's MainActivity7 and in the
        // Pause_7 steps of both Clases2 routines.
        step(7, false, 60, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // The third argument, trx_06, is MainActivity8's exercise.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
