/*
 * Sets up the rest between exercises 12 and 13 of Clase4Nivel2Entreno5 through three StepActivity
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno5: rest before exercise 13 of 15, trx_12, 55 s. */
public class Pause_13 extends StepActivity {

    public Pause_13() {
        routine(Clase4Nivel2Entreno5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Number, strings, gif and literal repeat MainActivity13's step; true and 55, against its
        // false and 45, set this step apart from that exercise.
        step(13, true, 55, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // The exercises before and after this rest; trx_10 is MainActivity12's exercise string.
        neighbours(MainActivity12.class, MainActivity13.class, R.string.trx_10);
    }
}
