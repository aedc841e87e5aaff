/*
 * Configures one exercise step of Clase7ActivityNivel_2 entirely through StepActivity calls in its
 * constructor: routine values shared by the level, then its own number and media, then its linked
 * classes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.Clase7ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_2: exercise 4 of 15, trx_01, 40 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase7ActivityNivel_2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_b_07, 15, false);
        // Exercise steps pass false as the second argument, where the Pause step classes pass
        // true.
        step(4, false, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The links carry this step's number and the next, 4 and 5, so renumbering a step means
        // editing them here too.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_01);
    }
}
