/*
 * Configures the seventh exercise screen of the level-2 routine, which leads into the rest before
 * the final exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: exercise 7 of 8, trx_05, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 7 is the highest index that follows the class numbering. MainActivity15, the step
        // after Pause_15, uses index 15.
        step(7, false, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // The next class is Pause_15, not a Pause_8. trx_06 is the string that MainActivity15
        // passes for the last exercise.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_06);
    }
}
