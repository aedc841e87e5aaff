/*
 * Configures one exercise screen purely in its constructor. It hands the StepActivity base the
 * routine-wide settings, then this step's values, then the classes before and after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 5 of 15, trx_03, 60 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // false marks an exercise, where the Pause_ steps of the Clases2 routines pass true.
        step(5, false, 60, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the exercise MainActivity6 runs after Pause_6, so this slot previews the next
        // exercise.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
