/*
 * Configures step 14 of Clase6Nivel1Entreno6 from constants given to the inherited routine, step
 * and neighbours calls; it keeps no state.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.Clase6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.DialogInfoClases6Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_6.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno6: exercise 14 of 15, trx_07, 35 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase6Nivel1Entreno6.class, DialogInfoClases6Nivel1Entreno6::new, R.drawable.clases_b_06, 15, false);
        // trx_07 and its literal match MainActivity4's step call, so the same exercise data
        // appears twice in the routine.
        step(14, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_05 is the step string of MainActivity15, reached after Pause_15.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_05);
    }
}
