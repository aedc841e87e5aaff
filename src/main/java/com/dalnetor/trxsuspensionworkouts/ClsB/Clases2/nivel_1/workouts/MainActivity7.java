/*
 * Sets up the seventh exercise screen, wired between Pause_7 and Pause_8 through constructor calls
 * to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_1: exercise 7 of 10, trx_05, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase2ActivityNivel_1.class, DialogInfoClases2Nivel1::new, R.drawable.clases_b_02, 10, false);
        // The step number 7 matches the class suffix and the number of Pause_7.
        step(7, false, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_06, MainActivity8's exercise, previews what follows Pause_8, so reordering the steps
        // means updating this value too.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
