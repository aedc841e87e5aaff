/*
 * Sets up the rest step between exercises 3 and 4 of Entreno_7, passing fixed values to three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno7: rest before exercise 4 of 10, trx_03, 35 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase6Nivel2Entreno7.class, DialogInfoClases6Nivel2Entreno7::new, R.drawable.clases_b_06, 10, false);
        // Same values as MainActivity4's step call except true as the pause flag and 35 in place
        // of that step's 40.
        step(4, true, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_07 names the exercise just finished, MainActivity3.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_07);
    }
}
