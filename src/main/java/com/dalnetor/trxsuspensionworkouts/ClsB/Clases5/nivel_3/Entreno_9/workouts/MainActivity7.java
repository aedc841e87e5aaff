/*
 * Sets up the seventh exercise screen of a ten-step routine, chaining it between Pause_7 and
 * Pause_8 through constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_9.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: exercise 7 of 10, trx_05, 45 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_b_05, 10, false);
        // Index 7 sits three below the count of 10 given to routine. The flag false is used by
        // exercise steps, and 45 gives the length in seconds.
        step(7, false, 45, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_06 is the id MainActivity8 uses as its title, so the last argument names the
        // following exercise.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
