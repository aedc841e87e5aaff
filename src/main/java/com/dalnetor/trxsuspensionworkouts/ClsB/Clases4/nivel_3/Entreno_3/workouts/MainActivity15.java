/*
 * Sets up the last exercise of Clase4Nivel3Entreno3, entered from Pause_15 and followed by
 * nothing.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno3: exercise 8 of 8, trx_06, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase4Nivel3Entreno3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_b_04, 8, true);
        // Step number 15 goes with a routine count of 8, so the number follows the class name.
        // MainActivity7 hands over to Pause_15, which leads here.
        step(15, false, 20, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // A null next step and 0 instead of a string resource show that no later exercise exists,
        // unlike every other step in this routine.
        neighbours(Pause_15.class, null, 0);
    }
}
