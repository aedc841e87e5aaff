/*
 * Sets up the last rest of the nivel_3 routine, the one before exercise 8, whose step number is 15
 * rather than 8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.Clase9ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase9ActivityNivel_3: rest before exercise 8 of 8, trx_01, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase9ActivityNivel_3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_b_09, 8, false);
        // true marks a rest; the number pairs this pause with MainActivity15, which passes the
        // same 15 with false.
        step(15, true, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Its neighbours are MainActivity7 before it and MainActivity15 after it.
        neighbours(MainActivity7.class, MainActivity15.class, R.string.trx_01);
    }
}
