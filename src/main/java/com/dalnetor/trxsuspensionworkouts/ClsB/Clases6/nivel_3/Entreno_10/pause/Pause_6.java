/*
 * Rest screen of the Entreno_10 chain, set up only through StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.DialogInfoClases6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno10: rest before exercise 6 of 8, trx_04, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase6Nivel3Entreno10.class, DialogInfoClases6Nivel3Entreno10::new, R.drawable.clases_b_06, 8, true);
        // These values equal MainActivity6's step call except for the second and third arguments:
        // true and 10 here, false and 20 there.
        step(6, true, 10, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 refers to the same string resource as MainActivity5's step call.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
