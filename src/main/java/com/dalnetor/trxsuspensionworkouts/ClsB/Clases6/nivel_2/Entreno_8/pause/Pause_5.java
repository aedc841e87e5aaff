/*
 * Configures the Entreno_8 rest screen that leads from exercise 4 to exercise 5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_8.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: rest before exercise 5 of 8, trx_03, 35 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_b_06, 8, false);
        // This call differs from MainActivity5's step call only in the true flag and the 35 s
        // duration. Both screens therefore use the same trx_03 resources and video id.
        step(5, true, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_01 names MainActivity4's exercise, the one just completed before this rest.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
