/*
 * Rest screen between MainActivity3 and MainActivity4 of Entreno_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: rest before exercise 4 of 15, trx_01, 50 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        // trx_01 sits fourth in the dialog's list, after trx_02, so list order follows the chain,
        // not the resource suffix.
        step(4, true, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 names MainActivity3's exercise, the one Pause_3 led into.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
