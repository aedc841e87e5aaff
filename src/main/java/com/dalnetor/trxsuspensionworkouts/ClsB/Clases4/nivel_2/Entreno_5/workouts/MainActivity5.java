/*
 * Sets up exercise 5 of Clase4Nivel2Entreno5, between the rests Pause_5 and Pause_6, through three
 * StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.Clase4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_5.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno5: exercise 5 of 15, trx_03, 45 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase4Nivel2Entreno5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Same number, strings, gif and literal as Pause_5's step, but false and 45 where that
        // rest passes true and 55.
        step(5, false, 45, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // The rests before and after this exercise; trx_04 is MainActivity6's exercise string.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
