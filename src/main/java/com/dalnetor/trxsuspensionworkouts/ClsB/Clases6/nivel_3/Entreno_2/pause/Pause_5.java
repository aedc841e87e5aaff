/*
 * Builds the rest step that sits between MainActivity4 and MainActivity5 of Entreno_2. The
 * constructor applies the common routine settings, then this slot's values, then the links on both
 * sides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.Clase6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.DialogInfoClases6Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_2.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno2: rest before exercise 5 of 10, trx_03, 45 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel3Entreno2.class, DialogInfoClases6Nivel3Entreno2::new, R.drawable.clases_b_06, 10, false);
        // Same number, duration, resources and string literal as MainActivity5, the exercise
        // reached next. Only the true flag marks this as a pause.
        step(5, true, 45, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 is MainActivity4's resource: a pause's last argument refers back to the exercise
        // just done.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
