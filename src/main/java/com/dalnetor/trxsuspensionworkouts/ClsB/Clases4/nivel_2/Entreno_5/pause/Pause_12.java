/*
 * Sets up the rest between exercises 11 and 12 of Clase4Nivel2Entreno5 through three StepActivity
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno5: rest before exercise 12 of 15, trx_10, 55 s. */
public class Pause_12 extends StepActivity {

    public Pause_12() {
        routine(Clase4Nivel2Entreno5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Number, strings, gif and literal repeat MainActivity12's step; true and 55, against its
        // false and 45, set this step apart from that exercise.
        step(12, true, 55, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // The exercises before and after this rest; trx_09 is MainActivity11's exercise string.
        neighbours(MainActivity11.class, MainActivity12.class, R.string.trx_09);
    }
}
