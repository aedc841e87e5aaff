/*
 * Declares the sixth exercise screen of the ten-exercise routine as fixed arguments to
 * StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_1: exercise 6 of 10, trx_04, 35 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase2ActivityNivel_1.class, DialogInfoClases2Nivel1::new, R.drawable.clases_b_02, 10, false);
        // Pause_6 shows the same exercise name, animation and string key during its 60 s rest
        // before this screen.
        step(6, false, 35, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_05 belongs to MainActivity7, reached after Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
