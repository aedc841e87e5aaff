/*
 * Builds a rest screen in the fifteen-exercise routine; its behaviour comes from StepActivity, fed
 * by these constants.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: rest before exercise 8 of 15, trx_10, 45 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_10 and the string argument equal those of MainActivity8, the screen this rest leads
        // to. Only the flag and the 45 s differ.
        step(8, true, 45, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // trx_19 names the exercise of the preceding MainActivity7, as Pause_7's step call with
        // index 7 shows.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_19);
    }
}
