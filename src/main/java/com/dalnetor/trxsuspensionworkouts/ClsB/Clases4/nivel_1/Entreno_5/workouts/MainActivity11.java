/*
 * Places exercise 11 of the routine between Pause_11 and Pause_12, with its timing and media given
 * as literal arguments.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno5: exercise 11 of 15, trx_09, 40 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        routine(Clase4Nivel1Entreno5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Both string ids are trx_09 and the Gifs field matches them. The level-2 Pause_11 passes
        // the same trx_09 values and the same literal.
        step(11, false, 40, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_10 is the exercise of MainActivity12.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_10);
    }
}
