/*
 * Declares the rest screen between MainActivity3 and MainActivity4 of the Clase2ActivityNivel_2
 * routine as constructor data for StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_2: rest before exercise 4 of 10, trx_01, 60 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase2ActivityNivel_2.class, DialogInfoClases2Nivel2::new, R.drawable.clases_b_02, 10, false);
        // true flags a pause; trx_01, fourth in the names of DialogInfoClases2Nivel2, is the
        // upcoming exercise, shown here with its animation and key.
        step(4, true, 60, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02, third in that list, is the preceding exercise.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
