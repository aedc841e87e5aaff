/*
 * Builds the fourth work step of Entreno_13, reached from Pause_4 and leading on to Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.Clase6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.DialogInfoClases6Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_13.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno13: exercise 4 of 8, trx_15, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // Same routine values as each sibling step: workout class, dialog factory, drawable, 8 and
        // true.
        routine(Clase6Nivel2Entreno13.class, DialogInfoClases6Nivel2Entreno13::new, R.drawable.clases_b_06, 8, true);
        // The 20 here equals the 20 given to ejercicio in Clase6Nivel2Entreno13 and to the info
        // dialog.
        step(4, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Pause_5 names this class as its previous step, so the forward link here and the back
        // link there agree.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_15);
    }
}
