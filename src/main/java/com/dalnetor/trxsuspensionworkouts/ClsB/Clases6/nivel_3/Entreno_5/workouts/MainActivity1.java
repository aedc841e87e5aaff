/*
 * Sets up the opening exercise of this fifteen-exercise routine through fixed constructor
 * arguments.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: exercise 1 of 15, trx_11, 45 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_b_06, 15, false);
        // false marks a working step, and 45 is the exercise length used in this routine, shorter
        // than its 55-second rests.
        step(1, false, 45, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null as the previous class means no earlier step exists. trx_15 is the exercise Pause_2
        // presents next.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
