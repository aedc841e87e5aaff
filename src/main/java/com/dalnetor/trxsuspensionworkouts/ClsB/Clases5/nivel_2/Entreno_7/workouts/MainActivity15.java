/*
 * Defines the final exercise of Clase5Nivel2Entreno7 through StepActivity's routine, step and
 * neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: exercise 10 of 10, trx_22, 40 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_b_05, 10, false);
        // trx_22 is the tenth and last dialog entry; it runs for 40 with the flag false.
        step(15, false, 40, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // Only the back link to Pause_15 is set; null and 0 take the place of a next class and a
        // label, since this exercise ends the workout.
        neighbours(Pause_15.class, null, 0);
    }
}
