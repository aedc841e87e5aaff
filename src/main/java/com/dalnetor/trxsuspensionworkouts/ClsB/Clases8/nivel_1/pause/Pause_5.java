/*
 * Sets up the pause screen between MainActivity4 and MainActivity5 of the Clase8ActivityNivel_1
 * sequence, through three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase8ActivityNivel_1: rest before exercise 5 of 10, trx_01, 50 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase8ActivityNivel_1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_b_08, 10, false);
        // True marks a pause, where exercise steps pass false; 50 here against 30 in this level's
        // exercises.
        step(5, true, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // MainActivity4 names this class second and MainActivity5 names it first, so the links
        // agree both ways.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
