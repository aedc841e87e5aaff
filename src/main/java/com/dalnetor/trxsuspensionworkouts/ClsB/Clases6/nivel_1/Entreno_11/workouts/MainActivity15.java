/*
 * Final exercise step of the routine, entered from Pause_15 and followed by nothing.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: exercise 15 of 15, trx_03, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // 15 here equals this step's own number below, the last position.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // trx_03, its gif and the literal repeat MainActivity3's step call, so exercise 3 returns
        // as the closing exercise.
        step(15, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Null and 0 mark no following step, just as MainActivity1 uses null for no previous step.
        neighbours(Pause_15.class, null, 0);
    }
}
