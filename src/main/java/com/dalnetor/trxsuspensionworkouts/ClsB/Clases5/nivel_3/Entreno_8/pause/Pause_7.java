/*
 * Rest step before exercise 7 of Entreno_8, placed between MainActivity6 and MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno8: rest before exercise 7 of 8, trx_05, 25 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Every Entreno_8 step passes 8 as the exercise total, along with the same image and
        // dialog factory.
        routine(Clase5Nivel3Entreno8.class, DialogInfoClases5Nivel3Entreno8::new, R.drawable.clases_b_05, 8, false);
        // true marks a rest of 25 s; trx_05, its gif and its video id belong to the next exercise.
        step(7, true, 25, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 names the exercise of MainActivity6, the step just left.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
