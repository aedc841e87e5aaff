/*
 * Configures one exercise step of Clase7ActivityNivel_3 entirely through StepActivity calls in its
 * constructor: routine values shared by the level, then its own number and media, then its linked
 * classes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_3: exercise 10 of 15, trx_01, 50 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase7ActivityNivel_3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_b_07, 15, false);
        // Exercise steps pass false as the second argument, where the Pause step classes pass
        // true.
        step(10, false, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_11 names this class as its first link, which mirrors this class naming Pause_11 as
        // its second.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_01);
    }
}
