/*
 * Describes exercise step 6 of Clase4Nivel3Entreno5 for StepActivity. The constructor fixes its
 * index, duration and resources, and chains it from Pause_6 to Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: exercise 6 of 15, trx_04, 50 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Index 6 must agree with the class's place in the chain; Pause_6 and Pause_7 on either
        // side carry the neighbouring positions.
        step(6, false, 50, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_05 equals the resource MainActivity7 passes as its step title, so this string always
        // looks one exercise ahead.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
