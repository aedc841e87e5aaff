/*
 * Sets up the pause screen between MainActivity7 and MainActivity8 of the Clase8ActivityNivel_1
 * sequence, through three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase8ActivityNivel_1: rest before exercise 8 of 10, trx_01, 50 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase8ActivityNivel_1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_b_08, 10, false);
        // True marks a pause, where exercise steps pass false; 50 here against 30 in this level's
        // exercises.
        step(8, true, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The lower-indexed exercise goes first and the higher second; MainActivity8 names Pause_8
        // first in return.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_01);
    }
}
