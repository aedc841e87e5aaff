/*
 * Configures, in its constructor alone, the rest screen between exercises four and five of the
 * level-3 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: rest before exercise 5 of 8, trx_03, 20 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        // Index 5 and trx_03 match the following exercise. The flag is true here, as in every
        // Pause class shown.
        step(5, true, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 is the string of MainActivity4, the step before. MainActivity5 is the step after
        // this rest.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
