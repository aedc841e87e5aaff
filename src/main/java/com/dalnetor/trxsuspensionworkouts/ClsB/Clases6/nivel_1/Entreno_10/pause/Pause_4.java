/*
 * Declares one rest step of a routine with no logic of its own, and it shows the next exercise's
 * resources while naming the previous one.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.DialogInfoClases6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno10: rest before exercise 4 of 8, trx_01, 10 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // These routine arguments are identical in every Entreno_10 step, so change them together.
        routine(Clase6Nivel1Entreno10.class, DialogInfoClases6Nivel1Entreno10::new, R.drawable.clases_b_06, 8, true);
        // trx_01 and its Gifs constant and text literal are the values MainActivity4 passes.
        step(4, true, 10, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 is what MainActivity3, the step before, passes to step.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
