/*
 * Configures the rest before exercise five of Clase4Nivel1Entreno3 within the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.Clase4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.DialogInfoClases4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno3: rest before exercise 5 of 8, trx_03, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase4Nivel1Entreno3.class, DialogInfoClases4Nivel1Entreno3::new, R.drawable.clases_b_04, 8, true);
        // The trx_03 data and literal are the same as in the Clase4Nivel1Entreno2 Pause_5, but the
        // length is 10 s rather than 55 s.
        step(5, true, 10, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 is also the label MainActivity3 passes forward, naming exercise four, the step
        // before this rest.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
