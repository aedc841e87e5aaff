/*
 * Sets up one pause in the Clase5Nivel2Entreno5 sequence entirely in its constructor, using three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.DialogInfoClases5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_5.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno5: rest before exercise 4 of 15, trx_01, 55 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase5Nivel2Entreno5.class, DialogInfoClases5Nivel2Entreno5::new, R.drawable.clases_b_05, 15, false);
        // trx_01 here also appears as MainActivity3's neighbour string and in MainActivity4's step
        // call, so the three must change together.
        step(4, true, 55, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Links MainActivity3 before and MainActivity4 after; trx_02 is MainActivity3's exercise
        // string.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
