/*
 * Final exercise of Entreno_5; Pause_15 leads into it and nothing follows.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: exercise 15 of 15, trx_14, 40 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Pause_15 makes this same trx_14 call, with true and 60.
        step(15, false, 40, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // The next class is null and 0 stands in place of a string resource because no step
        // follows, mirroring the null previous class in MainActivity1.
        neighbours(Pause_15.class, null, 0);
    }
}
