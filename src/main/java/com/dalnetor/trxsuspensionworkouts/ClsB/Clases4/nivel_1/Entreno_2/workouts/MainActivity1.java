/*
 * Sets up the first exercise of Clase4Nivel1Entreno2 through StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno2: exercise 1 of 10, trx_16, 35 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase4Nivel1Entreno2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_b_04, 10, false);
        step(1, false, 35, R.string.trx_16, R.string.trx_16, Gifs.trx_16, "1KuN8DEI60E");
        // Null fills the previous slot because no step comes before this one. Pause_2 follows, and
        // trx_15 is the title of MainActivity2, which comes after that rest.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
