/*
 * Sets up one exercise screen of the Clase7ActivityNivel_3 sequence in its constructor, through
 * three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_3: exercise 9 of 15, trx_01, 50 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase7ActivityNivel_3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_b_07, 15, false);
        // False marks an exercise, where the Pause steps shown pass true; index 9 follows the
        // class name.
        step(9, false, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_9 goes first and Pause_10 second, lower index before higher, though the imports
        // list them the other way round.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_01);
    }
}
