/*
 * Rest step of Entreno_5 reached from the first exercise, MainActivity1, and leading on to
 * MainActivity2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_5.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: rest before exercise 2 of 15, trx_15, 60 s. */
public class Pause_2 extends StepActivity {

    /**
     * Android instantiates an activity through its no-argument constructor, so this configuration
     * is in place before onCreate runs.
     */
    public Pause_2() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Mirrors MainActivity2's step call, apart from the true flag and the 60 in place of 40.
        step(2, true, 60, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 matches MainActivity1's step resource, the exercise just done.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
