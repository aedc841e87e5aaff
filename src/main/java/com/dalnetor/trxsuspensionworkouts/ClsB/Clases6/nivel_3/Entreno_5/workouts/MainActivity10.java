/*
 * Configures exercise 10, between Pause_10 and Pause_11, with every value fixed in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: exercise 10 of 15, trx_08, 45 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_b_06, 15, false);
        step(10, false, 45, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_09 is the exercise Pause_11 and MainActivity11 show next. Pause_11 in turn names
        // this class's trx_08 as the step behind it, so the two stay paired.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_09);
    }
}
