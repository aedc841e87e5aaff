/*
 * Sets up the last Entreno_6 rest step, which leads into MainActivity15, through constructor calls
 * to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 15 of 15, trx_05, 45 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Index 15 equals the 15-step count given to routine. trx_05 reuses the same gif and id
        // that Entreno_5 pairs with trx_05.
        step(15, true, 45, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_07 is passed as the label, together with the link back to MainActivity14.
        neighbours(MainActivity14.class, MainActivity15.class, R.string.trx_07);
    }
}
