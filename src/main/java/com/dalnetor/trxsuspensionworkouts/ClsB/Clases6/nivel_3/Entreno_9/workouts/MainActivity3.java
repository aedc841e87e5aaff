/*
 * Sets up exercise three of the ten-step routine; the same trx_02 exercise appears in Entreno_8
 * with 30 s instead of 40 s.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_9.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno9: exercise 3 of 10, trx_02, 40 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase6Nivel3Entreno9.class, DialogInfoClases6Nivel3Entreno9::new, R.drawable.clases_b_06, 10, false);
        step(3, false, 40, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // Pause_3 links forward to this class and Pause_4 links back to it, so renaming it means
        // changing both; trx_01 is the next exercise, which Pause_4 also shows.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
