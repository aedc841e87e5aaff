/*
 * Sets up the first exercise of Entreno_7 by passing fixed values to three inherited setup calls
 * from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: exercise 1 of 10, trx_11, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_b_06, 10, false);
        // trx_11 is the first dialog entry; false marks an exercise step, and 40 matches the
        // dialog's value.
        step(1, false, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Null stands for having no earlier step; trx_15 is the next exercise's name, as in
        // MainActivity2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
