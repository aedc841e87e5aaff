/*
 * Pause between exercise steps 2 and 3 of Clase5Nivel1Entreno8, set up in its constructor with the
 * same routine arguments, including the count 8, as every step of that routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno8: rest before exercise 3 of 8, trx_02, 35 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase5Nivel1Entreno8.class, DialogInfoClases5Nivel1Entreno8::new, R.drawable.clases_b_05, 8, false);
        // true marks this as a pause, and 35 differs from the 25 passed by the exercise steps;
        // trx_02 and its id are those of MainActivity3.
        step(3, true, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // Links MainActivity2 and MainActivity3; trx_15 repeats the title of the preceding
        // exercise.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
