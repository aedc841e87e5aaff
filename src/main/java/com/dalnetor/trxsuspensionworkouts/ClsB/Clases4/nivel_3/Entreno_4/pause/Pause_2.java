/*
 * Sets up the Clase4Nivel3Entreno4 rest step between MainActivity1 and MainActivity2, using only
 * the inherited routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.Clase4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_4.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno4: rest before exercise 2 of 8, trx_09, 10 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // This routine shares the drawable, count 8 and true flag with Entreno_3, but its dialog
        // class lists different exercises.
        routine(Clase4Nivel3Entreno4.class, DialogInfoClases4Nivel3Entreno4::new, R.drawable.clases_b_04, 8, true);
        // trx_09 with its gif is index 1 in both DialogInfoClases4Nivel3Entreno4 arrays, the
        // second exercise, which this rest comes before.
        step(2, true, 10, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_17, index 0 of those arrays, is the first exercise, the one this rest follows.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
