/*
 * Builds the fifth exercise screen of Entreno_7 only through constructor calls inherited from
 * StepActivity, and holds no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: exercise 5 of 10, trx_18, 45 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // These routine arguments are identical in MainActivity4 through MainActivity8, so
        // changing the image or the count of 10 means editing each class.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        step(5, false, 45, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // The third argument, trx_13, is the exercise of MainActivity6, the step reached after
        // Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_13);
    }
}
