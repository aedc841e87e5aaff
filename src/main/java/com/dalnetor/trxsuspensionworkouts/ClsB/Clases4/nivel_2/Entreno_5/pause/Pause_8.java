/*
 * Sets up the rest between exercises 7 and 8 of Clase4Nivel2Entreno5 through three StepActivity
 * calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno5: rest before exercise 8 of 15, trx_06, 55 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase4Nivel2Entreno5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Number, strings, gif and literal repeat MainActivity8's step; true and 55, against its
        // false and 45, set this step apart from that exercise.
        step(8, true, 55, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // The exercises before and after this rest; trx_05 is MainActivity7's exercise string.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
