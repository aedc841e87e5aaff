/*
 * Configures the seventh exercise of Clase4Nivel1Entreno2 through StepActivity calls made in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno2: exercise 7 of 10, trx_05, 35 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase4Nivel1Entreno2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_b_04, 10, false);
        // The same title resource fills both text slots, as in each step of this routine, and
        // Gifs.trx_05 matches the seventh dialog entry.
        step(7, false, 35, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // This step sits between Pause_7 and Pause_8 and passes trx_06, the title MainActivity8
        // uses.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
