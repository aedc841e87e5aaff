/*
 * Configures an exercise screen through three StepActivity calls made in the no-argument
 * constructor that Android instantiates the activity with.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.Clase6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.DialogInfoClases6Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno1: exercise 13 of 15, trx_12, 40 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase6Nivel2Entreno1.class, DialogInfoClases6Nivel2Entreno1::new, R.drawable.clases_b_06, 15, false);
        // 13 matches the class name; the 40 duration is shared by every Entreno_1 exercise shown.
        step(13, false, 40, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // Steps back to Pause_13 and ahead to Pause_14; R.string.trx_13 fills the label argument,
        // which the sibling steps shown set to the exercise after the next rest.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_13);
    }
}
