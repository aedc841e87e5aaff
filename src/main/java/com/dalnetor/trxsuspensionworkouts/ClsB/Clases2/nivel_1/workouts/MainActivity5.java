/*
 * Sets up the fifth exercise screen entirely through constructor calls into StepActivity: first
 * the routine, then the step, then the neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.Clase2ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.DialogInfoClases2Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_1: exercise 5 of 10, trx_03, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase2ActivityNivel_1.class, DialogInfoClases2Nivel1::new, R.drawable.clases_b_02, 10, false);
        // trx_03 and its string key also appear in Pause_5 and in the fifth exercise of the
        // Clase1ActivityNivel_3 routine.
        step(5, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is MainActivity6's exercise, the one after Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
