/*
 * Builds exercise 7 of Entreno_3, the second to last. The constructor applies the shared routine
 * values, this exercise's data, and the links to Pause_7 and Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.Clase6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.DialogInfoClases6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno3: exercise 7 of 8, trx_05, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel3Entreno3.class, DialogInfoClases6Nivel3Entreno3::new, R.drawable.clases_b_06, 8, true);
        // Pause_7 passes the same number 7, trx_05 and literal, but with 10 and true instead of 20
        // and false.
        step(7, false, 20, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // The successor is Pause_15, and trx_06 is MainActivity15's resource, so the 8th exercise
        // of the count is the class numbered 15.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_06);
    }
}
