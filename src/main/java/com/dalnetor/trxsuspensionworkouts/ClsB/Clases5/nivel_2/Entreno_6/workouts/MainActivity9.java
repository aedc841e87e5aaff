/*
 * Sets up exercise step 9 of 15 through fixed arguments to the three StepActivity setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_6.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: exercise 9 of 15, trx_01, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Number 9 with flag false runs trx_01 for 40; MainActivity8 names trx_01 as its next
        // exercise.
        step(9, false, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_03 is what MainActivity10 runs, so the label announces the exercise after Pause_10.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_03);
    }
}
