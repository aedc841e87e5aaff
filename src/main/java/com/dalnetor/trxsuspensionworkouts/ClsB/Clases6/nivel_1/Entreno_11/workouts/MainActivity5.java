/*
 * Exercise step 5 between Pause_5 and Pause_6, configured by three inherited constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.Clase6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.DialogInfoClases6Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_11.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno11: exercise 5 of 15, trx_13, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // Same routine call as Pause_6, the rest step that follows.
        routine(Clase6Nivel1Entreno11.class, DialogInfoClases6Nivel1Entreno11::new, R.drawable.clases_b_06, 15, false);
        // 35 here against 45 in Pause_6; the boolean is false for exercises and true for rest
        // steps.
        step(5, false, 35, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_12 is the string Pause_6 and MainActivity6 both pass to step.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_12);
    }
}
