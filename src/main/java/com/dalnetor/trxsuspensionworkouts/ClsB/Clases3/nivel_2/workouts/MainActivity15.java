/*
 * Configures the last exercise screen of the level-2 routine, which has no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: exercise 8 of 8, trx_06, 35 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 15, not 8, pairs this step with Pause_15, while the count passed to the routine
        // stays 8.
        step(15, false, 35, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // A null next class and 0 in place of a string resource end the chain, mirroring the null
        // previous class in MainActivity1.
        neighbours(Pause_15.class, null, 0);
    }
}
