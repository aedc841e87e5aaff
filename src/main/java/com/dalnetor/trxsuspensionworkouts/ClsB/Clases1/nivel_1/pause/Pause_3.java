/*
 * Sets the rest between MainActivity2 and MainActivity3 of Clase1ActivityNivel_1 from constants
 * passed to inherited StepActivity methods in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: rest before exercise 3 of 15, trx_02, 55 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // R.string.trx_02 reappears as Pause_4's label, and the title and description share this
        // one resource.
        step(3, true, 55, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // R.string.trx_15 is Pause_2's exercise, which is that of MainActivity2, the step before
        // this rest.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
