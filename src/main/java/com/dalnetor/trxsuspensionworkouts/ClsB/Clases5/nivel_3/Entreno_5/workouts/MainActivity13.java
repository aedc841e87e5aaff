/*
 * Thirteenth exercise step, linked back to Pause_13 and forward to Pause_14.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 13 of 15, trx_12, 50 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_b_05, 15, false);
        // Pause_14 makes the same call for step 14 but previews trx_13; this step runs trx_12.
        step(13, false, 50, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // trx_13 is the exercise MainActivity14 runs and the one Pause_14 previews, so this
        // exercise and the next rest name the same upcoming exercise.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_13);
    }
}
