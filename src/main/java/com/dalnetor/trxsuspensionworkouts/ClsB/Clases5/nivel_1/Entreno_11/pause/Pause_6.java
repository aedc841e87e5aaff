/*
 * Sets up one rest screen of the fifteen-exercise routine. It does this only by passing constants
 * to three StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_11.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: rest before exercise 6 of 15, trx_12, 45 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_b_05, 15, false);
        // Uses the same index, name, gif and string as MainActivity6. Only the flag differs (true,
        // marking a rest) and the length (45 s instead of 35).
        step(6, true, 45, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // The label trx_13 is MainActivity5's exercise, so on a rest screen it names the step just
        // finished.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_13);
    }
}
