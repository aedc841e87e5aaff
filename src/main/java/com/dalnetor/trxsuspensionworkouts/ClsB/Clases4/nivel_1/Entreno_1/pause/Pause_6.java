/*
 * Builds a pause step of Clase4Nivel1Entreno1 between MainActivity5 and MainActivity6; all of its
 * setup is three inherited StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno1: rest before exercise 6 of 15, trx_04, 45 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase4Nivel1Entreno1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_b_04, 15, false);
        // This uses MainActivity6's index and trx_04 data, with true in place of false and 45 in
        // place of 35.
        step(6, true, 45, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 belongs to MainActivity5, the preceding exercise.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
