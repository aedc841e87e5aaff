/*
 * Configures an exercise of Clase4Nivel1Entreno1 through three StepActivity calls made once in the
 * constructor, with no fields or overrides.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno1: exercise 9 of 15, trx_07, 35 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase4Nivel1Entreno1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_b_04, 15, false);
        step(9, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Pause numbers track step numbers, with Pause_9 before this step and Pause_10 after it.
        // The trailing trx_08 continues the run in which each exercise passes the title of its
        // successor, as MainActivity8 passes trx_07, this step's own title.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_08);
    }
}
