/*
 * Configures exercise 7 of the Entreno_15 routine from its constructor and wires it between the
 * rest steps Pause_7 and Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 7 of 15, trx_15, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        // trx_15 and this string literal also appear in Entreno_2's MainActivity2 at 40 s and its
        // Pause_2 at 50 s.
        step(7, false, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the title MainActivity8 uses, and MainActivity8 lists Pause_8 as its previous
        // step.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_02);
    }
}
