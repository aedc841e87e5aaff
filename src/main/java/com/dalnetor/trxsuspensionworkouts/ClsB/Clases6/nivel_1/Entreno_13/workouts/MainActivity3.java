/*
 * Configures the third work screen of the eight-step routine from its constructor, between Pause_3
 * and Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.Clase6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.DialogInfoClases6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno13: exercise 3 of 8, trx_15, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase6Nivel1Entreno13.class, DialogInfoClases6Nivel1Entreno13::new, R.drawable.clases_b_06, 8, true);
        // false marks a work step, and the pause steps of this routine pass true with 10 s instead
        // of 20.
        step(3, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Every Entreno_13 step passes trx_15 here, so the class links alone set the order.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_15);
    }
}
