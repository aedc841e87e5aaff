/*
 * Rest screen of the Entreno_11 chain, configured by constants passed to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.Clase6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno11: rest before exercise 3 of 15, trx_03, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase6Nivel3Entreno11.class, DialogInfoClases6Nivel3Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Pause_4's neighbours call gives this same trx_03 for the screen before it,
        // MainActivity3, so this rest carries that exercise's string.
        step(3, true, 40, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // MainActivity1 also passes trx_09 as its third neighbours argument for the exercise after
        // Pause_2, which is MainActivity2.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_09);
    }
}
