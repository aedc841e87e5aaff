/*
 * Sets up the rest between exercises 13 and 14 of the fifteen-step routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_1: rest before exercise 14 of 15, trx_01, 60 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        // The routine screen Clase7ActivityNivel_1 and the dialog constructor reference
        // DialogInfoClases7Nivel1::new are shared by all pauses of this level; a dialog object is
        // made only when that reference is invoked.
        routine(Clase7ActivityNivel_1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_b_07, 15, false);
        step(14, true, 60, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_01);
    }
}
