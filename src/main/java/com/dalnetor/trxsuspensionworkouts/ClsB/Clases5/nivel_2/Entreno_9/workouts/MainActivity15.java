/*
 * Sets up the final exercise of Clase5Nivel2Entreno9, which has a preceding pause but no following
 * step, via StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno9: exercise 10 of 10, trx_08, 40 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // The routine arguments match the other steps of this workout, with the count 10.
        routine(Clase5Nivel2Entreno9.class, DialogInfoClases5Nivel2Entreno9::new, R.drawable.clases_b_05, 10, false);
        // It passes 15, the same number as Pause_15 before it, rather than its position 10; trx_08
        // is the tenth ejercicio entry.
        step(15, false, 40, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // No next step class is given, and 0 stands in place of an exercise name, since nothing
        // follows.
        neighbours(Pause_15.class, null, 0);
    }
}
