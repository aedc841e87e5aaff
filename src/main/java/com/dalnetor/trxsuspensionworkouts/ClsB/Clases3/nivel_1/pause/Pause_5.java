/*
 * Configures, in its constructor alone, the rest screen between exercises four and five of the
 * level-1 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_1: rest before exercise 5 of 8, trx_03, 35 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase3ActivityNivel_1.class, DialogInfoClases3Nivel1::new, R.drawable.clases_b_03, 8, false);
        // Index 5 and trx_03 match MainActivity5, which follows. The flag is true in each Pause
        // class shown and false in each MainActivity class.
        step(5, true, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // MainActivity4 names Pause_5 as its next step, so the links agree both ways. trx_01 is
        // MainActivity4's string.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
