/*
 * Sets up pause step 7 of Clase6Nivel1Entreno6 through three inherited calls, routine, step and
 * neighbours, fed only constants.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: rest before exercise 7 of 15, trx_15, 45 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Apart from true and 45, every argument equals MainActivity7's step call, and
        // MainActivity7 is the second neighbour class.
        step(7, true, 45, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 comes from MainActivity6, the first neighbour class, matching its step string.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_11);
    }
}
