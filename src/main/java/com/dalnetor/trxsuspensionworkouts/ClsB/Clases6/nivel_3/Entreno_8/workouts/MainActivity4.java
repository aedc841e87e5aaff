/*
 * Sets up exercise step four of the same eight-step routine; only the step data and the neighbours
 * differ from the other exercise steps of this routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.DialogInfoClases6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno8: exercise 4 of 8, trx_01, 30 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase6Nivel3Entreno8.class, DialogInfoClases6Nivel3Entreno8::new, R.drawable.clases_b_06, 8, false);
        // False as the second argument is used by every exercise step shown, while each Pause step
        // passes true; the 30 s is the same for each exercise of this routine.
        step(4, false, 30, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
