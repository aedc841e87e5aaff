/*
 * Sets up exercise ten of Clase6Nivel2Entreno15, linked from Pause_10 to Pause_11, with all data
 * given in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 10 of 15, trx_03, 40 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        // Number 10 with trx_03, flag false and a length of 40; Pause_11 later repeats trx_03 as
        // the exercise just finished.
        step(10, false, 40, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Exercise steps pass the upcoming exercise as the third argument: here trx_22, which
        // Pause_11 and MainActivity11 carry.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_22);
    }
}
