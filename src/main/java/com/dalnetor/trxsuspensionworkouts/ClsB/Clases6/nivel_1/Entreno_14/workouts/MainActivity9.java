/*
 * Sets up the ninth exercise of Clase6Nivel1Entreno14, which leads from Pause_9 into Pause_15,
 * using only inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.Clase6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.DialogInfoClases6Nivel1Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_14.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno14: exercise 9 of 10, trx_07, 35 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        routine(Clase6Nivel1Entreno14.class, DialogInfoClases6Nivel1Entreno14::new, R.drawable.clases_b_06, 10, false);
        // false with 35 s marks an exercise. The trx_07 data is the same as in Pause_9's step
        // call.
        step(9, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // The next class here is Pause_15, not a Pause_10. trx_08 is the id MainActivity15 passes
        // to step, and that class in turn names Pause_15 as its previous class.
        neighbours(Pause_9.class, Pause_15.class, R.string.trx_08);
    }
}
