/*
 * Configures the eighth Entreno_2 exercise in its constructor, with inherited StepActivity methods
 * receiving its values and its links to Pause_8 and Pause_9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.Clase5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.DialogInfoClases5Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno2: exercise 8 of 10, trx_06, 50 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase5Nivel3Entreno2.class, DialogInfoClases5Nivel3Entreno2::new, R.drawable.clases_b_05, 10, false);
        // Pause_8 repeats these values with true and 40, and Pause_9 passes trx_06 back in its
        // neighbours call.
        step(8, false, 50, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // trx_07 matches Pause_9's step string.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
