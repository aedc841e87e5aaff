/*
 * Sets up the rest screen before the fifth exercise. The constructor gives StepActivity the
 * routine settings, the pause data, and links to the exercise screens on both sides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_1: rest before exercise 5 of 10, trx_03, 60 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase2ActivityNivel_1.class, DialogInfoClases2Nivel1::new, R.drawable.clases_b_02, 10, false);
        // Its string key is the same one MainActivity5 passes with trx_03.
        step(5, true, 60, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01, MainActivity4's exercise, fills the slot that exercise screens use for the next
        // exercise.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
