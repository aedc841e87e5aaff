/*
 * Declares the rest between exercises 3 and 4 of Clase5Nivel1Entreno4 entirely through
 * StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno4: rest before exercise 4 of 8, trx_18, 10 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // The count 8 counts exercises only. The rests between them are not included in it.
        routine(Clase5Nivel1Entreno4.class, DialogInfoClases5Nivel1Entreno4::new, R.drawable.clases_b_05, 8, true);
        // The data describe trx_18, the upcoming exercise of MainActivity4, and index 4 is shared
        // with that step.
        step(4, true, 10, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_03 names the exercise MainActivity3 just finished. Forward, the chain continues to
        // MainActivity4.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_03);
    }
}
