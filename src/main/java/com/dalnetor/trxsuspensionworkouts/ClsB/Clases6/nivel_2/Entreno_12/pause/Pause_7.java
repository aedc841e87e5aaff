/*
 * Configures a rest step of Clase6Nivel2Entreno12 between MainActivity6 and MainActivity7 via
 * three inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: rest before exercise 7 of 15, trx_05, 60 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Same routine arguments as the sibling steps; the dialog is a constructor reference.
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_b_06, 15, false);
        // true marks a rest of 60 where Entreno_11 uses 40; trx_05 appears in both text positions.
        step(7, true, 60, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 is Pause_6's step string, passed on as the previous one.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
