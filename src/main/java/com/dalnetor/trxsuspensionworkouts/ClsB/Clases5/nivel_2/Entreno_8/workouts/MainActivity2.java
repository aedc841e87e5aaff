/*
 * Sets up the second 30-second exercise of Clase5Nivel2Entreno8, handing its data to StepActivity
 * from the constructor between Pause_2 and Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_8.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 2 of 8, trx_15, 30 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        // The routine arguments are repeated unchanged across this workout's steps, with the count
        // 8.
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_b_05, 8, false);
        // The number 2 and the trx_15 data are also what Pause_2 passes, so the pause shows the
        // exercise started here.
        step(2, false, 30, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the exercise MainActivity3 runs, so the last argument names the exercise after
        // Pause_3.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
