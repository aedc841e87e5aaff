/*
 * Sets up exercise 7, trx_15, between Pause_7 and Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 7 of 15, trx_15, 45 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // Kept identical to the routine() calls of Pause_7 and Pause_8.
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Pause_7 shows the same trx_15 gif and id string for 35 s before this 45-second exercise.
        step(7, false, 45, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is MainActivity8's exercise, passed as the next one.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_02);
    }
}
