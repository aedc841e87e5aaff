/*
 * Configures the Entreno_2 step from MainActivity7 to MainActivity8 through constructor calls on
 * inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno2: rest before exercise 8 of 10, trx_06, 40 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        // These routine arguments match all Entreno_2 classes here, 10 and false, against 8 and
        // true in Entreno_3.
        routine(Clase5Nivel3Entreno2.class, DialogInfoClases5Nivel3Entreno2::new, R.drawable.clases_b_05, 10, false);
        // This mirrors MainActivity8's step call, with true and 40.
        step(8, true, 40, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_05 is MainActivity7's step string.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_05);
    }
}
