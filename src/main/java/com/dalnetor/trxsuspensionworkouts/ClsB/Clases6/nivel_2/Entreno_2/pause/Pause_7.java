/*
 * Configures the rest between exercises 6 and 7 of Entreno_2 from its constructor, placed between
 * MainActivity6 and MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.Clase6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.DialogInfoClases6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno2: rest before exercise 7 of 10, trx_05, 50 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase6Nivel2Entreno2.class, DialogInfoClases6Nivel2Entreno2::new, R.drawable.clases_b_06, 10, false);
        // Against MainActivity7, the 50 in place of 40 and the true flag are the only differences
        // in this call.
        step(7, true, 50, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04, the third argument, is MainActivity6's title, so the previous exercise is named
        // here rather than the next.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
