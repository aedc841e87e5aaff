/*
 * Sets up exercise 3 of Entreno_6 by passing fixed values to three inherited setup calls from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.Clase6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.DialogInfoClases6Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_6.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno6: exercise 3 of 15, trx_17, 40 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase6Nivel2Entreno6.class, DialogInfoClases6Nivel2Entreno6::new, R.drawable.clases_b_06, 15, false);
        // False marks an exercise step; trx_17 is used only here among the shown steps of this
        // routine.
        step(3, false, 40, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // trx_07 is the next exercise's name, matching MainActivity4's step call.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_07);
    }
}
