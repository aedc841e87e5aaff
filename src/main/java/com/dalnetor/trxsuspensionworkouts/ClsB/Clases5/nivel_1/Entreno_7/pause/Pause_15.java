/*
 * Builds a rest step of Entreno_7 that leads into MainActivity15, the last exercise, through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: rest before exercise 10 of 10, trx_22, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // 10 equals the length of the exercise arrays in DialogInfoClases5Nivel1Entreno7. The
        // constructor reference fits that class's constructor, which takes a Context.
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_b_05, 10, false);
        // 40 s of rest here, where Entreno_6 rests last 45. trx_22 and its code string match
        // MainActivity15 of Entreno_7.
        step(15, true, 40, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // trx_14 is the ninth entry in the dialog's list, the exercise just before trx_22.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_14);
    }
}
