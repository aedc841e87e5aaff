/*
 * First exercise step of Clase5Nivel1Entreno8, configured in its constructor with trx_11 and 25,
 * and leading into Pause_2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno8: exercise 1 of 8, trx_11, 25 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase5Nivel1Entreno8.class, DialogInfoClases5Nivel1Entreno8::new, R.drawable.clases_b_05, 8, false);
        step(1, false, 25, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // null stands where other steps name a preceding class, because no step comes before this
        // one; trx_15 is the title of the next exercise, MainActivity2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
