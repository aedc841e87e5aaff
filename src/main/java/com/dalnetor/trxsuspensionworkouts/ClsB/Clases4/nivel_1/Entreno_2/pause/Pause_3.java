/*
 * Declares a rest step of Clase4Nivel1Entreno2, configured only through StepActivity calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno2: rest before exercise 3 of 10, trx_02, 55 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase4Nivel1Entreno2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_b_04, 10, false);
        step(3, true, 55, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // The previous step is MainActivity2 and the next is MainActivity3, and trx_15 is
        // MainActivity2's title. Each pause here passes the name of the exercise before it while
        // carrying the next exercise's step data.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
