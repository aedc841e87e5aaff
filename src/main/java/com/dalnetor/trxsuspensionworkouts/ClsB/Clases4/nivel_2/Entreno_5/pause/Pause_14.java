/*
 * Sets up the rest between exercises 13 and 14 of Clase4Nivel2Entreno5 through three StepActivity
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno5: rest before exercise 14 of 15, trx_13, 55 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        routine(Clase4Nivel2Entreno5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Number, strings, gif and literal repeat MainActivity14's step; true and 55, against its
        // false and 45, set this step apart from that exercise.
        step(14, true, 55, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // The exercises before and after this rest; trx_12 is MainActivity13's exercise string.
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_12);
    }
}
