/*
 * Sets up the final rest step shown for Clase4Nivel3Entreno3, between MainActivity6 and
 * MainActivity7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno3: rest before exercise 7 of 8, trx_05, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase4Nivel3Entreno3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_b_04, 8, true);
        // Number 7 with trx_05, its gif and the literal duplicates MainActivity7's step data, with
        // true and 10 in place of false and 20.
        step(7, true, 10, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_04 belongs to MainActivity6. MainActivity6 in turn names trx_05 forward, so both
        // ends of the link match.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_04);
    }
}
