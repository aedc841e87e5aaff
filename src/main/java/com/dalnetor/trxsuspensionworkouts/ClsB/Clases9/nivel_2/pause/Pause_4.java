/*
 * Sets up the rest step between exercises 3 and 4 of Clases9 level 2 through three StepActivity
 * configuration calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.Clase9ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase9ActivityNivel_2: rest before exercise 4 of 8, trx_01, 30 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // The count 8 must agree with the eight ejercicio calls in Clase9ActivityNivel_2 and the
        // eight entries in each DialogInfoClases9Nivel2 array.
        routine(Clase9ActivityNivel_2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_b_09, 8, false);
        step(4, true, 30, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Sits between MainActivity3 and MainActivity4 of level 2.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_01);
    }
}
