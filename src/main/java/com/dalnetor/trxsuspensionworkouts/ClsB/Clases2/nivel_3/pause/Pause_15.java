/*
 * Configures the step between MainActivity9 and MainActivity15 of Clase2ActivityNivel_3, the last
 * one before the final exercise. It carries exercise 15's data with the flag true and 35 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: rest before exercise 10 of 10, trx_08, 35 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        // The number 15 follows the class naming. The exercise it carries, trx_08, is the tenth
        // entry of DialogInfoClases2Nivel3's arrays.
        step(15, true, 35, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_07 is MainActivity9's exercise, the one just done.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_07);
    }
}
