/*
 * Configures pause step 5 of Clase6Nivel1Entreno6 by feeding constants to the inherited routine,
 * step and neighbours calls; it holds no state.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: rest before exercise 5 of 15, trx_20, 45 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_b_06, 15, false);
        // trx_20 with this literal also appears in MainActivity5 and MainActivity13, always as the
        // same pair.
        step(5, true, 45, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // The first neighbour class, MainActivity4, passes trx_07 to its step call, repeated here.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
