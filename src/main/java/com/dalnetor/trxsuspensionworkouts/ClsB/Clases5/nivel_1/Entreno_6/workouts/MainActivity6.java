/*
 * Sets up exercise 6 of Entreno_6, the only step in this routine using trx_11, through three
 * inherited constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: exercise 6 of 15, trx_11, 35 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // 15 equals the number of exercise steps in this routine; the class, dialog factory,
        // drawable and flag are identical across the steps.
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_b_05, 15, false);
        // false and 35 s. The name resource is passed twice, and the gif and code string go with
        // trx_11.
        step(6, false, 35, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // trx_15 is the exercise of MainActivity7, which follows Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_15);
    }
}
