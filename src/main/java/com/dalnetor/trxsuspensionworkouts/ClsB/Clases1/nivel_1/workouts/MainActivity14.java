/*
 * Builds nivel_1 exercise 14 in its constructor and passes Pause_14 and Pause_15 to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.DialogInfoClases1Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_1: exercise 14 of 15, trx_13, 35 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase1ActivityNivel_1.class, DialogInfoClases1Nivel1::new, R.drawable.clases_b_01, 15, false);
        step(14, false, 35, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_14 continues the chain in which each exercise passes here the id its following step
        // shows. It is the only nivel_1 neighbours id that no shown step passes to step.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_14);
    }
}
