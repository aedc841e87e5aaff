/*
 * Configures exercise 4 of the Entreno_15 routine from its constructor; the same exercise data
 * return at step 14 with different links.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_15.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 4 of 15, trx_07, 40 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_b_06, 15, false);
        // Both resource slots receive trx_07, alongside Gifs.trx_07 and the literal that
        // MainActivity14 also uses.
        step(4, false, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_20 is the title MainActivity5 passes, and MainActivity5 lists Pause_5 as its
        // previous step.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_20);
    }
}
