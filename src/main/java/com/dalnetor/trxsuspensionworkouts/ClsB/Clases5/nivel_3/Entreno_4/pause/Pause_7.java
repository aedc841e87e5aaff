/*
 * Rest step of Clase5Nivel3Entreno4 leading from MainActivity6 into MainActivity7, configured in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.DialogInfoClases5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno4: rest before exercise 7 of 8, trx_19, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase5Nivel3Entreno4.class, DialogInfoClases5Nivel3Entreno4::new, R.drawable.clases_b_05, 8, true);
        // Mirrors MainActivity7 with index 7, trx_19, gif and id string; trx_19 is also the
        // seventh name in DialogInfoClases5Nivel3Entreno4, so keep both in agreement.
        step(7, true, 10, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // trx_12 is the name passed by MainActivity6, the step before.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_12);
    }
}
