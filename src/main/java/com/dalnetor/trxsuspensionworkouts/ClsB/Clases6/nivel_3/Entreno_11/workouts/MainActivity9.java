/*
 * Configures step 9 of Entreno_11 in its constructor, linked to Pause_9 before it and Pause_10
 * after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: exercise 9 of 15, trx_08, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Across the shown classes step numbers run from 2 up to 15, the count passed to routine,
        // and must agree with the suffixes of the pause classes named below.
        step(9, false, 40, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_23 names the following exercise, just as MainActivity8 passes trx_08, the resource
        // this class uses.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_23);
    }
}
