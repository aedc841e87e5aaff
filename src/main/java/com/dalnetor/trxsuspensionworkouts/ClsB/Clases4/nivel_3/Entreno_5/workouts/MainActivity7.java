/*
 * Sets exercise step 7 of Clase4Nivel3Entreno5 through StepActivity's constructor calls. The step
 * has a 50-second length with the trx_05 resources, linked from Pause_7 forward to Pause_8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: exercise 7 of 15, trx_05, 50 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        // DialogInfoClases4Nivel3Entreno5::new is passed as a constructor reference, so each call
        // through it yields a fresh dialog object instead of sharing one instance.
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        step(7, false, 50, R.string.trx_05, R.string.trx_05, Gifs.trx_05, "Le_HtGd7_SU");
        // trx_06 is the title resource of MainActivity8's step, so it names the exercise reached
        // after Pause_8.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_06);
    }
}
