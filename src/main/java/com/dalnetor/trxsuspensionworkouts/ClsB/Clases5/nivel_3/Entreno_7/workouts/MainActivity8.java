/*
 * Supplies exercise 8 of Entreno_7 to StepActivity, linking it back to Pause_8 and forward to
 * Pause_9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 8 of 10, trx_21, 45 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        // 10 is the exercise total of Entreno_7, the same value that every step of this day
        // passes.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        step(8, false, 45, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // As in the earlier steps, the third argument names the next exercise, here trx_14.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_14);
    }
}
