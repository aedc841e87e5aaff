/*
 * Configures exercise 8 of Clase2ActivityNivel_3: 55 seconds, flag false, after Pause_8 and before
 * Pause_9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: exercise 8 of 10, trx_06, 55 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        // The number 8 with trx_06 fills the eighth position of DialogInfoClases2Nivel3's arrays.
        step(8, false, 55, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 is the exercise of MainActivity9, reached through Pause_9.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
