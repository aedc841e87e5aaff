/*
 * Configures exercise 8 of Clase2ActivityNivel_2: 40 seconds, flag false, after Pause_8 and before
 * Pause_9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_2: exercise 8 of 10, trx_06, 40 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase2ActivityNivel_2.class, DialogInfoClases2Nivel2::new, R.drawable.clases_b_02, 10, false);
        // Pause_8 passes this same number, gif and string literal with true and 60, so both files
        // have to change together.
        step(8, false, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 matches the exercise that Pause_9 passes to step.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
