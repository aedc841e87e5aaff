/*
 * Highest-numbered rest step of Clase4Nivel3Entreno1, sitting between MainActivity14 and the final
 * exercise MainActivity15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.Clase4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_1.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno1: rest before exercise 15 of 15, trx_14, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // Total 15 equals this step's index, and MainActivity15 receives the same total.
        routine(Clase4Nivel3Entreno1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_b_04, 15, false);
        // Mirrors MainActivity15's step 15 with trx_14, its gif and identifier, but as a pause:
        // true and 40.
        step(15, true, 40, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_13 is the exercise string of MainActivity14, which is set as previous.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_13);
    }
}
