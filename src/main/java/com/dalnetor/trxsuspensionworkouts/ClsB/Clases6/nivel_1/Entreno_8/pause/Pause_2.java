/*
 * Sets up the rest before exercise 2 of Clase6Nivel1Entreno8, linking it between MainActivity1 and
 * MainActivity2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno8: rest before exercise 2 of 8, trx_15, 35 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // This is the same routine call as every Entreno_8 step, with 8 as the count. That count
        // equals the number of exercise calls in Clase6Nivel1Entreno8.
        routine(Clase6Nivel1Entreno8.class, DialogInfoClases6Nivel1Entreno8::new, R.drawable.clases_b_06, 8, false);
        // The true flag marks a rest. It lasts 35 s, while the exercises last 25 s, and it shows
        // trx_15, the exercise of MainActivity2 that comes next.
        step(2, true, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Unlike an exercise step, this passes trx_11, the exercise just finished in
        // MainActivity1, not the upcoming one.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
