/*
 * Rest screen before the last exercise of the ten-exercise routine, configured in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.Clase5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.DialogInfoClases5Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno2: rest before exercise 10 of 10, trx_08, 55 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase5Nivel1Entreno2.class, DialogInfoClases5Nivel1Entreno2::new, R.drawable.clases_b_05, 10, false);
        // trx_08 is the last entry of DialogInfoClases5Nivel1Entreno2's lists. MainActivity15
        // passes the same index 15 and the same string.
        step(15, true, 55, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // Back goes to MainActivity9 and forward to MainActivity15. trx_07 is the ninth listed
        // exercise, the one just done.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_07);
    }
}
