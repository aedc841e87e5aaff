/*
 * Configures exercise 4, trx_07, between Pause_4 and Pause_5 through its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 4 of 15, trx_07, 45 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // The routine() call is identical to those in Pause_4 and Pause_5.
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Pause_4 passes the same 4, trx_07, gif and id string, but with true and 35. The rest and
        // the exercise therefore share their content.
        step(4, false, 45, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_20 is MainActivity5's exercise, the one after Pause_5.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_20);
    }
}
