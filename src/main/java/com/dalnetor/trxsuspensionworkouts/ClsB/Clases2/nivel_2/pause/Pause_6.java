/*
 * Sets up the rest screen after the fifth exercise of the Clase2ActivityNivel_2 routine, with no
 * behaviour beyond the values passed to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_2: rest before exercise 6 of 10, trx_04, 60 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // DialogInfoClases2Nivel2::new resolves to that dialog's single Context constructor.
        routine(Clase2ActivityNivel_2.class, DialogInfoClases2Nivel2::new, R.drawable.clases_b_02, 10, false);
        // The upcoming exercise, trx_04, is sixth in the dialog's lists.
        step(6, true, 60, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03, the fifth, is the one just finished.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
