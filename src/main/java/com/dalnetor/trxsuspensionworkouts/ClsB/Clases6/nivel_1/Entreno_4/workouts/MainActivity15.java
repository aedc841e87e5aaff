/*
 * Configures the closing exercise of Clase6Nivel1Entreno4 using constructor calls only.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 8 of 8, trx_10, 20 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_b_06, 8, true);
        // trx_10 is the eighth and last entry in DialogInfoClases6Nivel1Entreno4's string array,
        // and Pause_15 repeats this number, string, gif and literal.
        step(15, false, 20, R.string.trx_10, R.string.trx_10, Gifs.trx_10, "X4llxIUyG6s");
        // null and 0 fill the following-neighbour and string positions, since no step comes next.
        neighbours(Pause_15.class, null, 0);
    }
}
