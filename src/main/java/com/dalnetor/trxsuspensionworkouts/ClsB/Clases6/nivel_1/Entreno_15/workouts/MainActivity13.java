/*
 * Configures the thirteenth exercise screen of the fifteen-step routine through constructor calls,
 * linking it between Pause_13 and Pause_14.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: exercise 13 of 15, trx_20, 35 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // trx_20 with this gif and id string appears identically in MainActivity5, so the routine
        // runs this exercise twice.
        step(13, false, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 is what MainActivity14 passes to step; keep this argument in line with that class
        // if the order changes.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_07);
    }
}
