/*
 * Sets up the rest screen before the last exercise. It passes StepActivity the shared routine
 * settings, a pause flag, and the exercise screens on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_1: rest before exercise 10 of 10, trx_08, 60 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase2ActivityNivel_1.class, DialogInfoClases2Nivel1::new, R.drawable.clases_b_02, 10, false);
        // The step number 15 follows the class suffix, as MainActivity15 does, rather than the
        // position ten.
        step(15, true, 60, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // The third argument, trx_07, is the exercise just finished in MainActivity9.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_07);
    }
}
