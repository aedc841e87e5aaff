/*
 * Sets up the last exercise of Clases9 level 1, exercise 8, whose class and step number are 15
 * rather than 8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.Clase9ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.DialogInfoClases9Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase9ActivityNivel_1: exercise 8 of 8, trx_01, 30 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase9ActivityNivel_1.class, DialogInfoClases9Nivel1::new, R.drawable.clases_b_09, 8, false);
        step(15, false, 30, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // null as the next step and 0 in place of a string id end the chain. Every other step here
        // passes R.string.trx_01.
        neighbours(Pause_15.class, null, 0);
    }
}
