/*
 * Sets up the rest between exercises 4 and 5 of the fifteen-step routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_1: rest before exercise 5 of 15, trx_01, 60 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase7ActivityNivel_1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_b_07, 15, false);
        // Step 5 takes the number of the exercise it precedes; the routine arguments are the same
        // as in the other pauses of this level.
        step(5, true, 60, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
