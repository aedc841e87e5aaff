/*
 * Configures the seventh exercise screen of the level-1 routine, which leads into the rest before
 * the final exercise.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_1: exercise 7 of 8, trx_05, 25 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase3ActivityNivel_1.class, DialogInfoClases3Nivel1::new, R.drawable.clases_b_03, 8, false);
        // Index 7 is the highest index that follows the class numbering. The step after it is
        // numbered 15, although the count passed is 8.
        step(7, false, 25, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // The next class is Pause_15, not a Pause_8. trx_06 is the string that the level-2 and
        // level-3 MainActivity15 classes use for the last exercise.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_06);
    }
}
