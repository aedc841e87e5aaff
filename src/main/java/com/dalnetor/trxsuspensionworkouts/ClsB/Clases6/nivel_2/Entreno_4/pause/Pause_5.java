/*
 * Sets up the rest step between MainActivity4 and MainActivity5 of Clase6Nivel2Entreno4 through
 * StepActivity's routine, step and neighbours calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno4: rest before exercise 5 of 8, trx_13, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel2Entreno4.class, DialogInfoClases6Nivel2Entreno4::new, R.drawable.clases_b_06, 8, true);
        // Passes true where the MainActivity steps pass false; the resource, gif and string
        // literal equal the ones MainActivity5 passes.
        step(5, true, 10, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // trx_18 is the resource MainActivity4 runs, so a pause's third argument names the
        // exercise just finished.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_18);
    }
}
