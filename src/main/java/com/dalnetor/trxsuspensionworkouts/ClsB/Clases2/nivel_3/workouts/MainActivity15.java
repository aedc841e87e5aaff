/*
 * Configures the last step of Clase2ActivityNivel_3: the exercise reached from Pause_15, numbered
 * 15 though it is the tenth of 10.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: exercise 10 of 10, trx_08, 55 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        step(15, false, 55, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // A null next step and 0 close the sequence. Android never assigns 0 as a resource id, so
        // no following exercise is named.
        neighbours(Pause_15.class, null, 0);
    }
}
