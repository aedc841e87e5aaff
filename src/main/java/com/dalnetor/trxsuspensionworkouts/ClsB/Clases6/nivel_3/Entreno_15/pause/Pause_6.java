/*
 * Configures one pause step of Clase6Nivel3Entreno15 through inherited StepActivity calls, between
 * MainActivity5 and MainActivity6, with no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: rest before exercise 6 of 15, trx_11, 45 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Identical across all Entreno_15 steps shown.
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true marks a pause; the number 6, trx_11, its gif and the id text repeat MainActivity6's
        // step call, which passes 35 instead of 45.
        step(6, true, 45, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // trx_20 equals MainActivity5's own step string.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_20);
    }
}
