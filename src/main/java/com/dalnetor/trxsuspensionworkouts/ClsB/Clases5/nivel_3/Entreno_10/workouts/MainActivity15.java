/*
 * Configures the last exercise of Clase5Nivel3Entreno10, reached from Pause_15 and linking to
 * nothing after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.DialogInfoClases5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_10.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno10: exercise 8 of 8, trx_06, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        // The same routine arguments as the other Entreno_10 step classes, including count 8 and
        // true.
        routine(Clase5Nivel3Entreno10.class, DialogInfoClases5Nivel3Entreno10::new, R.drawable.clases_b_05, 8, true);
        // Exercise entry of 20 s for trx_06. MainActivity7 passes trx_06 as the third neighbours
        // argument.
        step(15, false, 20, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // A null next and 0 in place of a string id close the chain, mirroring the null previous
        // in MainActivity1.
        neighbours(Pause_15.class, null, 0);
    }
}
