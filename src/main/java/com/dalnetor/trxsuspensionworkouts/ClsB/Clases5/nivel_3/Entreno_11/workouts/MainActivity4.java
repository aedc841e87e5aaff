/*
 * Configures the fourth Entreno_11 step entirely in its constructor, linking it between Pause_4
 * and Pause_5 through inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: exercise 4 of 15, trx_18, 45 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // The drawable, 15 and false arguments are shared by all Entreno_11 steps here.
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_b_05, 15, false);
        step(4, false, 45, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_13 is what MainActivity5 passes to step, so this value tracks the following exercise
        // class and must be updated with it.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_13);
    }
}
