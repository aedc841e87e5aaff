/*
 * Sets up the rest before exercise 2 of Clase6Nivel1Entreno9, placed between MainActivity1 and
 * MainActivity2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.Clase6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.DialogInfoClases6Nivel1Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_9.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno9: rest before exercise 2 of 10, trx_15, 55 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // This call binds the step to Clase6Nivel1Entreno9 and its dialog, with 10 steps. It is
        // the same in every Entreno_9 step shown.
        routine(Clase6Nivel1Entreno9.class, DialogInfoClases6Nivel1Entreno9::new, R.drawable.clases_b_06, 10, false);
        // The true flag marks a rest, and Entreno_9 rests last 55 s, longer than Entreno_8's 35 s.
        // It shows trx_15, the exercise that comes next.
        step(2, true, 55, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11, the first dialog entry, is the exercise just completed in MainActivity1.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
