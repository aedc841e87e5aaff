/*
 * Rest step of Clase4Nivel2Entreno3, wired between MainActivity5 and MainActivity6 through
 * constructor calls on StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.Clase4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno3: rest before exercise 6 of 8, trx_04, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Every Entreno_3 step shown passes these same routine arguments, so a change here belongs
        // in each of them.
        routine(Clase4Nivel2Entreno3.class, DialogInfoClases4Nivel2Entreno3::new, R.drawable.clases_b_04, 8, true);
        // Mirrors MainActivity6's step values except for the true flag and the 10 s duration.
        step(6, true, 10, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 is the string of MainActivity5, the exercise before.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
