/*
 * Configures one timed exercise of Clase6Nivel3Entreno5 entirely through three inherited calls in
 * a no-argument constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: exercise 14 of 15, trx_13, 45 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_b_06, 15, false);
        // Index 14 with false and 45 marks an exercise step, while the shown Pause classes pass
        // true with 40 in these slots.
        step(14, false, 45, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // R.string.trx_14 equals the string MainActivity15 gives to step, so it names the
        // following exercise.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_14);
    }
}
