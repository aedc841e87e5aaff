/*
 * Sets up the seventh 30-second exercise of Clase5Nivel2Entreno8, passing its data to StepActivity
 * from the constructor and leading into Pause_15 before the final step.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 7 of 8, trx_05, 30 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // The routine arguments are shared unchanged with the other steps of this workout,
        // including the count 8.
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_b_05, 8, false);
        // The number 7 and trx_05 match the seventh ejercicio entry and the data that Pause_7
        // shows.
        step(7, false, 30, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // Next comes Pause_15, not a Pause_8, because the final exercise, MainActivity15, is
        // numbered 15; trx_06 is its exercise.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_06);
    }
}
