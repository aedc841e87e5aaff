/*
 * Sets up the rest step of Clase6Nivel3Entreno7 between MainActivity5 and MainActivity6,
 * configured entirely in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_7.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: rest before exercise 6 of 10, trx_13, 35 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // The count 10 matches the ten entries of DialogInfoClases6Nivel3Entreno7, whose
        // constructor is passed as the dialog factory.
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_b_06, 10, false);
        step(6, true, 35, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // The previous step comes first and the next step second; trx_18 is the exercise just
        // finished in MainActivity5.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_18);
    }
}
