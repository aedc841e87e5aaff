/*
 * Declares the exercise screen between Pause_8 and Pause_9 by passing fixed values to StepActivity
 * from its constructor. The class adds no fields or overrides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 8 of 15, trx_06, 60 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // The leading 8 equals the class suffix, and the flag is false, where the Pause_ steps of
        // the Clases2 routines pass true.
        step(8, false, 60, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 names MainActivity9's exercise, the one after Pause_9.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
