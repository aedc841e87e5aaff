/*
 * Configures a rest step of Clase6Nivel3Entreno6 through three inherited calls in a no-argument
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 3 of 15, trx_17, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Index 3 equals MainActivity3's, whose string, Gifs.trx_17 and literal are repeated here
        // with true and 40.
        step(3, true, 40, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // R.string.trx_02 is the string that MainActivity2, passed first, gives to step, so this
        // label points back one exercise.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_02);
    }
}
