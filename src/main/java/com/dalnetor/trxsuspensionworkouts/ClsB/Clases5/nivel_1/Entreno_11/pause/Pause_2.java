/*
 * Sets up the rest step before exercise 2 of a 15-step routine, between MainActivity1 and
 * MainActivity2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: rest before exercise 2 of 15, trx_09, 45 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // DialogInfoClases5Nivel1Entreno11::new is a constructor reference, so routine gets a
        // factory rather than a built dialog; one exists only once the reference is invoked.
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        step(2, true, 45, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_17 stands for the first exercise, following this routine's rule that a pause passes
        // the preceding step's string.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
