/*
 * Last exercise screen of the Entreno_4 chain, reached from Pause_15 after MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.Clase4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno4: exercise 8 of 8, trx_10, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase4Nivel3Entreno4.class, DialogInfoClases4Nivel3Entreno4::new, R.drawable.clases_b_04, 8, true);
        // Step number 15 follows the class name, not the chain position, which is eighth of the
        // routine's 8.
        step(15, false, 20, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // null as next and 0 in place of a string id end the chain, with no later exercise to
        // name.
        neighbours(Pause_15.class, null, 0);
    }
}
