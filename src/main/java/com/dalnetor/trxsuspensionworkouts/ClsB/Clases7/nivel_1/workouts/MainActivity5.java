/*
 * Configures exercise step 5 of the nivel_1 routine, placed between the rests Pause_5 and Pause_6,
 * using three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_1: exercise 5 of 15, trx_01, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase7ActivityNivel_1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_b_07, 15, false);
        // The resource id appears twice and sits alongside the gif and the string literal, with
        // the same values in every step shown.
        step(5, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The third argument goes with the next class, Pause_6, and is R.string.trx_01 like the
        // others.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_01);
    }
}
