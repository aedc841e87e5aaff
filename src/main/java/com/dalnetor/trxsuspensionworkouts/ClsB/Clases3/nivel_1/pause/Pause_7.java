/*
 * Configures, in its constructor alone, the rest screen between exercises six and seven of the
 * level-1 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_1: rest before exercise 7 of 8, trx_05, 35 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // The routine arguments, including the step count of 8, are identical in every level-1
        // step, so they must change together.
        routine(Clase3ActivityNivel_1.class, DialogInfoClases3Nivel1::new, R.drawable.clases_b_03, 8, false);
        // The rest lasts 35 s, which is 10 s more than each level-1 exercise's 25 s.
        step(7, true, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 is MainActivity6's string, and MainActivity6 lists Pause_7 as its next step.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
