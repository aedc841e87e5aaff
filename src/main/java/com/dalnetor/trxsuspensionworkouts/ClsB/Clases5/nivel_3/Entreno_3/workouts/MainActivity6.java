/*
 * Sixth exercise step of Clase5Nivel3Entreno3, linked back to Pause_6 and forward to Pause_7 by
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.DialogInfoClases5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno3: exercise 6 of 8, trx_04, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase5Nivel3Entreno3.class, DialogInfoClases5Nivel3Entreno3::new, R.drawable.clases_b_05, 8, true);
        // Pause_6 leads into this exercise and copies these values, except for the flag and the
        // time.
        step(6, false, 20, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_05 is the name of MainActivity7; Pause_7 passes trx_04, this step's name, in the
        // same slot.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
