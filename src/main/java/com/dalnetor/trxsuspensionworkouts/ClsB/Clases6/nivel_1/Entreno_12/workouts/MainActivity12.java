/*
 * Configures one exercise screen of the 15-step routine from its constructor, between Pause_12 and
 * Pause_13.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 12 of 15, trx_10, 35 s. */
public class MainActivity12 extends StepActivity {

    public MainActivity12() {
        // The routine() arguments (owner class, dialog factory, drawable, total 15 and false) are
        // the same in every Entreno_12 step shown, so changing one means changing them all.
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_b_06, 15, false);
        step(12, false, 35, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // Pause_12 is the previous link and Pause_13 the next; the third value is a string
        // resource id, trx_12 here.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_12);
    }
}
