/*
 * Sets up exercise 11, trx_22, as the screen between the rests Pause_11 and Pause_12, all via its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 11 of 15, trx_22, 45 s. */
public class MainActivity11 extends StepActivity {

    public MainActivity11() {
        // Shares the routine() arguments of MainActivity10 and MainActivity12, including the count
        // 15 that totals the workout.
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        step(11, false, 45, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // trx_04 matches the exercise MainActivity12 shows after Pause_12, so this screen names
        // what comes next.
        neighbours(Pause_11.class, Pause_12.class, R.string.trx_04);
    }
}
