/*
 * Configures a rest step of Clase6Nivel3Entreno6 through three inherited calls in its constructor,
 * with no other members.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 11 of 15, trx_22, 40 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_b_06, 15, false);
        // True and 40 set a pause apart from exercises, which pass false and 45, and the text,
        // Gifs entry and literal are the same as MainActivity11's.
        step(11, true, 40, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // Unlike in the exercise steps, this string belongs to the previous exercise:
        // R.string.trx_03 is what MainActivity10 passes to step.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_03);
    }
}
