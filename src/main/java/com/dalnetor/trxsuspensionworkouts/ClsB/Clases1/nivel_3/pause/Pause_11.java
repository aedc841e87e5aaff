/*
 * Configures the rest step before exercise 11 in the Clase1ActivityNivel_3 routine. It sits
 * between MainActivity10 and MainActivity11 and reuses exercise 11's gif, strings and final text
 * argument.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: rest before exercise 11 of 15, trx_09, 40 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // The second argument is true here, where exercise steps pass false, and the duration is
        // 40 against their 60.
        step(11, true, 40, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_08 is the exercise MainActivity10 just ran, so rest steps pass the previous
        // exercise's string where exercise steps pass the next one.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_08);
    }
}
