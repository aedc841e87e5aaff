/*
 * Configures exercise 2 of Clase6Nivel1Entreno4 from its constructor, placing it between Pause_2
 * and Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 2 of 8, trx_09, 20 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_b_06, 8, true);
        // trx_09 is the second entry of DialogInfoClases6Nivel1Entreno4's arrays, and Pause_2
        // passes these same step values with flag true and duration 10.
        step(2, false, 20, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_03 is MainActivity3's exercise string, the one after Pause_3.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_03);
    }
}
