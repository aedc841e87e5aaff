/*
 * Configures the rest between MainActivity1 and MainActivity2 in its constructor, using the
 * inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: rest before exercise 2 of 15, trx_09, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Index 2 follows the MainActivity2 link; true here as in every Pause class shown, against
        // false in the MainActivity steps.
        step(2, true, 40, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // R.string.trx_17 is the label argument that the later Entreno_11 pauses shown fill with
        // the previous exercise.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
