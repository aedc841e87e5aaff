/*
 * Configures the rest before exercise 4, trx_03, between MainActivity3 and MainActivity4, through
 * the constructor's three StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 4 of 10, trx_03, 30 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // Shares its routine() values with MainActivity3.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // trx_03 is the fourth entry in DialogInfoClases5Nivel3Entreno7's lists, so the order
        // there agrees with the step numbers.
        step(4, true, 30, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_07 is the third exercise, shown by MainActivity3 just before.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_07);
    }
}
