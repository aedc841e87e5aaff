/*
 * Sets up the seventh work step of Entreno_4 through constructor calls to StepActivity. Its
 * routine call is identical across the Entreno_4 steps, including the true final flag, which the
 * Entreno_5 and Entreno_6 steps set to false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno4: exercise 7 of 8, trx_19, 20 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase5Nivel1Entreno4.class, DialogInfoClases5Nivel1Entreno4::new, R.drawable.clases_b_05, 8, true);
        step(7, false, 20, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // Links back to Pause_7 and forward to Pause_15, both from the Entreno_4 pause package.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_10);
    }
}
