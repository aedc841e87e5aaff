/*
 * Configures exercise 12 of the Entreno_15 routine entirely in its constructor through
 * StepActivity's routine, step and neighbours calls; the class adds no fields or overrides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 12 of 15, trx_04, 40 s. */
public class MainActivity12 extends StepActivity {

    /**
     * Android instantiates activities through this public no-argument constructor, so all three
     * calls run before onCreate.
     */
    public MainActivity12() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        step(12, false, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // The previous step is Pause_12 and the next is Pause_13; trx_20 is passed along as the
        // third argument.
        neighbours(Pause_12.class, Pause_13.class, R.string.trx_20);
    }
}
