/*
 * Configures a rest step of Clase6Nivel3Entreno6 solely through inherited calls made by the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: rest before exercise 14 of 15, trx_07, 40 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_b_06, 15, false);
        // Same index 14 as MainActivity14, with the same resources and literal, but with true and
        // 40 in place of false and 45.
        step(14, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // R.string.trx_20 matches MainActivity13's exercise, the class passed first, so this pause
        // labels the preceding exercise.
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_20);
    }
}
