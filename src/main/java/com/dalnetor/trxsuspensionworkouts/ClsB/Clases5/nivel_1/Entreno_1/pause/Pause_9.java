/*
 * Configures the rest before exercise 9 of Clase5Nivel1Entreno1 through StepActivity's constructor
 * calls. The step is linked back to MainActivity8 and forward to MainActivity9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.Clase5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.DialogInfoClases5Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_1.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno1: rest before exercise 9 of 15, trx_07, 40 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase5Nivel1Entreno1.class, DialogInfoClases5Nivel1Entreno1::new, R.drawable.clases_b_05, 15, false);
        // Pause_10's neighbours call names this same trx_07 as the exercise before it, so both
        // files must change when exercise 9's resource changes.
        step(9, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_06 equals Pause_8's step title, referring to the exercise that precedes this rest.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
