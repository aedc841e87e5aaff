/*
 * Configures one rest step of Clase7ActivityNivel_3 through StepActivity calls in its constructor:
 * the routine values shared by every level-3 step, its number and timing, then links to two
 * exercise steps.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_3: rest before exercise 7 of 15, trx_01, 50 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase7ActivityNivel_3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_b_07, 15, false);
        // The true flag sets pauses apart from exercise steps, and 50 is the same duration the
        // exercise steps of this level pass.
        step(7, true, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The exercise numbered one below comes first and the one sharing number 7 comes second,
        // the order every level-3 pause follows.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_01);
    }
}
