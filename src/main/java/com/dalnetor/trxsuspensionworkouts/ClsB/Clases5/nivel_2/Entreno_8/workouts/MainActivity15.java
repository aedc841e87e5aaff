/*
 * Sets up the final exercise of Clase5Nivel2Entreno8, which has a preceding pause but no next
 * step, through StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 8 of 8, trx_06, 30 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // The count 8 and the other routine arguments match the rest of this workout's steps.
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_b_05, 8, false);
        // The last exercise passes 15, the same number as Pause_15 before it, rather than its
        // position 8.
        step(15, false, 30, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // No next step class and 0 in place of an exercise name are given, since nothing follows
        // this step.
        neighbours(Pause_15.class, null, 0);
    }
}
