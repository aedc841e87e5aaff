/*
 * Rest step 6 between exercise steps 5 and 6, set up by three inherited constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: rest before exercise 6 of 15, trx_04, 65 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Same arguments as Pause_5 and Pause_7.
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_b_06, 15, false);
        // 6 matches the exercise step it precedes, as Pause_5 uses 5.
        step(6, true, 65, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 repeats Pause_5's step string.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
