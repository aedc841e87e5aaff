/*
 * Configures the rest screen that sits between MainActivity4 and MainActivity5, using only the
 * constructor's calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 5 of 15, trx_20, 35 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Mirrors MainActivity5's step() except for two values: true instead of false, and 35 s
        // instead of 45 s. These set this screen apart as the pause.
        step(5, true, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 equals MainActivity4's exercise string, the one just finished.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
