/*
 * Configures the sixth Entreno_4 exercise, linked back to Pause_6 and forward to Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_4.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: exercise 6 of 8, trx_12, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_b_05, 8, true);
        // These ids are repeated in Pause_6's step call and in Pause_7's third argument.
        step(6, false, 20, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_19 is the exercise of MainActivity7, reached through Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_19);
    }
}
