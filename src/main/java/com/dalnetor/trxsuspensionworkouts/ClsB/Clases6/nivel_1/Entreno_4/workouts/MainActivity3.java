/*
 * Sets up exercise 3 of Clase6Nivel1Entreno4 through three StepActivity calls; Pause_3 comes
 * before it and Pause_4 after.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 3 of 8, trx_03, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_b_06, 8, true);
        // Duration 20 matches the number DialogInfoClases6Nivel1Entreno4 passes to its superclass,
        // and trx_03 is that dialog's third entry.
        step(3, false, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_18 is the string MainActivity4 passes to step, so it names the exercise reached
        // after Pause_4.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_18);
    }
}
