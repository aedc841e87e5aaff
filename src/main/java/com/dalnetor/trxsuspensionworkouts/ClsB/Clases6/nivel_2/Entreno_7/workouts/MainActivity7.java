/*
 * Gives StepActivity the routine, exercise and navigation data for one Entreno_7 exercise screen.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: exercise 7 of 10, trx_12, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_b_06, 10, false);
        // Both text arguments are the same resource, trx_12, as in every step here, and 40 is the
        // duration used by each Entreno_7 exercise in these files.
        step(7, false, 40, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // The label trx_21 names the exercise of MainActivity8, which comes after Pause_8.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_21);
    }
}
