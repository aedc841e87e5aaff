/*
 * Configures one timed exercise step of the Clase5Nivel1Entreno7 routine entirely from its
 * constructor, through three StepActivity calls that name the routine, describe the step and link
 * the pause classes around it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: exercise 3 of 10, trx_07, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_b_05, 10, false);
        // The false argument appears in every exercise step here, while every pause step in this
        // document passes true.
        step(3, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Pause_3 precedes and Pause_4 follows; trx_03 is the title that MainActivity4 passes to
        // step.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_03);
    }
}
