/*
 * Gives a pause step of Clase6Nivel1Entreno6 its full setup through constants passed to the
 * inherited routine, step and neighbours calls; nothing else is declared.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: rest before exercise 8 of 15, trx_02, 45 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_b_06, 15, false);
        // trx_02 and this literal recur in Pause_2 and MainActivity2 in the same pairing.
        step(8, true, 45, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 equals MainActivity7's step string, the first neighbour class.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_15);
    }
}
