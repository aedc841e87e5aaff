/*
 * Defines a rest of Clase6Nivel2Entreno15 as a StepActivity whose three constructor calls carry
 * all its configuration.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: rest before exercise 5 of 15, trx_20, 40 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        // Uses the trx_20 data, the same values Pause_13 passes later in the routine; true marks
        // the rest and 40 gives its length.
        step(5, true, 40, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // MainActivity4 comes before and MainActivity5 after; trx_07 is the exercise just done.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
