/*
 * Wires exercise 2 into the routine between its first two pauses, Pause_2 and Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno5: exercise 2 of 15, trx_15, 40 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        // The routine arguments are identical in every shown step of this routine, so all of them
        // name the same host class, dialog and image.
        routine(Clase4Nivel1Entreno5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_b_04, 15, false);
        // This step uses trx_15 although it is the second exercise, because exercise ids follow
        // their own order, not the step numbers.
        step(2, false, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the exercise of MainActivity3.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
