/*
 * Sets up the fifth 30-second exercise of Clase5Nivel2Entreno8, handing its data to StepActivity
 * from the constructor between Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 5 of 8, trx_03, 30 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // These routine arguments are the same in every step of this workout, with the count 8.
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_b_05, 8, false);
        // The number 5 and trx_03 are also passed by Pause_5, which shows this exercise before it
        // starts.
        step(5, false, 30, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the exercise MainActivity6 runs, so the last argument names the exercise after
        // Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
