/*
 * Gives the first rest of Clase1ActivityNivel_1, between MainActivity1 and MainActivity2, as
 * constants for three inherited StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: rest before exercise 2 of 15, trx_15, 55 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // R.string.trx_15 becomes Pause_3's label, so it is the exercise of MainActivity2.
        step(2, true, 55, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // R.string.trx_11 labels MainActivity1, which shows that the trx numbers do not follow
        // step order.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
