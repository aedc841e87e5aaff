/*
 * Sets up the rest step before exercise 3 of an 8-step routine, carrying the same text, Gifs entry
 * and string literal as MainActivity3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_10.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno10: rest before exercise 3 of 8, trx_02, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase5Nivel1Entreno10.class, DialogInfoClases5Nivel1Entreno10::new, R.drawable.clases_b_05, 8, true);
        step(3, true, 10, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // Here the string argument is trx_15, the exercise of MainActivity2 that precedes this
        // pause, whereas exercise steps pass the following exercise's string.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
