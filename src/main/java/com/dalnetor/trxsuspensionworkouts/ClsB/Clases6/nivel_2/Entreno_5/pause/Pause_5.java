/*
 * Rest step of Entreno_5 that links back to MainActivity4 and forward to MainActivity5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: rest before exercise 5 of 15, trx_03, 60 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Takes its step number, resources and string from MainActivity5, the exercise it
        // precedes; only true and 60 differ from that call.
        step(5, true, 60, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 is MainActivity4's step resource, so this argument tracks the previous exercise.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
