/*
 * Defines the rest before exercise 10 of Clase1ActivityNivel_1 purely as constants given to three
 * inherited StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: rest before exercise 10 of 15, trx_08, 55 s. */
public class Pause_10 extends StepActivity {

    public Pause_10() {
        // This call is identical in Pause_2 through Pause_15, so the image, dialog and count must
        // change in all of them.
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        // R.string.trx_08 serves as both title and description, unlike Cls9 steps, which have
        // separate Desc resources.
        step(10, true, 55, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // The label trx_07 follows the pattern seen in Pause_11, whose label trx_08 equals this
        // step's exercise.
        neighbours(MainActivity9.class, MainActivity10.class, R.string.trx_07);
    }
}
