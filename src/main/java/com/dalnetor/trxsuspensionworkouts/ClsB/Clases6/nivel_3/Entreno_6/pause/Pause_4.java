/*
 * Configures a rest step of Clase6Nivel3Entreno6 through three inherited calls in a no-argument
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 4 of 15, trx_07, 40 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_b_06, 15, false);
        // R.string.trx_07, Gifs.trx_07 and the literal repeat those of MainActivity4, the class
        // passed second below.
        step(4, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // R.string.trx_17 belongs to MainActivity3, whereas in the exercise steps this same slot
        // holds the next exercise's string.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_17);
    }
}
