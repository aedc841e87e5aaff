/*
 * Configures exercise 5 of Clase2ActivityNivel_3: the step between Pause_5 and Pause_6, with 55
 * seconds and the flag false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: exercise 5 of 10, trx_03, 55 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        // The exercise sits fifth in DialogInfoClases2Nivel3's arrays, so its number, 5, matches
        // its position there.
        step(5, false, 55, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the exercise after Pause_6, the one MainActivity6 passes to step.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
