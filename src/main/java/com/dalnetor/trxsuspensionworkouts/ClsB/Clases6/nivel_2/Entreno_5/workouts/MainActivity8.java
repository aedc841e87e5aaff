/*
 * Eighth exercise of Entreno_5, between Pause_8 and Pause_9 in the chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: exercise 8 of 15, trx_06, 40 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Shares trx_06 with Pause_8's step call; the exercise passes false and 40 where the pause
        // passes true and 60.
        step(8, false, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 is MainActivity9's step resource, and Pause_9 lists trx_06 to refer back here.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
