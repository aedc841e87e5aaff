/*
 * Sets up the ninth timed exercise of Clase5Nivel2Entreno7, passing its data to StepActivity in
 * the constructor and handing over to Pause_15 instead of a Pause_10.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: exercise 9 of 10, trx_14, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        // The routine arguments here match those of MainActivity5 to MainActivity8, including the
        // count 10.
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_b_05, 10, false);
        // The number 9 and false mark the ninth exercise rather than a rest, and it lasts 40
        // seconds like the steps before it.
        step(9, false, 40, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // The next step is Pause_15, as in the seventh step of Clase5Nivel2Entreno8, whose final
        // exercise step is numbered 15; trx_22 names the exercise that follows.
        neighbours(Pause_9.class, Pause_15.class, R.string.trx_22);
    }
}
