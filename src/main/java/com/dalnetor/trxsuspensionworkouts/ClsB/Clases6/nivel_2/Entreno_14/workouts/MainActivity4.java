/*
 * Configures exercise four of Clase6Nivel2Entreno14; StepActivity does the work, driven by three
 * constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.Clase6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.DialogInfoClases6Nivel2Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_14.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno14: exercise 4 of 10, trx_01, 35 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase6Nivel2Entreno14.class, DialogInfoClases6Nivel2Entreno14::new, R.drawable.clases_b_06, 10, false);
        // Worked timing: 35 for this trx_01 exercise, then Pause_5 rests 55 with trx_03 before
        // MainActivity5.
        step(4, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Linked from Pause_4 and on to Pause_5; trx_03 is the next exercise, matching
        // MainActivity5's step call.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
