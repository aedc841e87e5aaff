/*
 * Sets up the rest before exercise 4 of Clase6Nivel1Entreno8, linking MainActivity3 to
 * MainActivity4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.Clase6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.DialogInfoClases6Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_8.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno8: rest before exercise 4 of 8, trx_01, 35 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // This routine call is copied unchanged from the other Entreno_8 steps. Editing the
        // drawable or the count here alone would split the routine.
        routine(Clase6Nivel1Entreno8.class, DialogInfoClases6Nivel1Entreno8::new, R.drawable.clases_b_06, 8, false);
        // The true flag marks a rest of 35 s. It previews trx_01, the fourth entry in
        // Clase6Nivel1Entreno8 and the exercise of MainActivity4.
        step(4, true, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 repeats MainActivity3's exercise, which is the step this rest follows.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
