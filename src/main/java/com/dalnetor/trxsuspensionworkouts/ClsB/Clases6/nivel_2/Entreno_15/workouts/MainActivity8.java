/*
 * Configures exercise 8 of the Entreno_15 routine from its constructor, repeating the exercise
 * data of MainActivity2 with its own index and links.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 8 of 15, trx_02, 40 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        // Index 8 lines up with the Pause_8 and Pause_9 links below, the same N, N, N+1 pattern
        // that MainActivity2 through MainActivity9 of this routine follow.
        step(8, false, 40, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is the title MainActivity9 passes.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_01);
    }
}
