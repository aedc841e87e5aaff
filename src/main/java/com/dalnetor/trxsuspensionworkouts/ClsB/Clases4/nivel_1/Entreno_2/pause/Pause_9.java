/*
 * Configures the rest between exercises eight and nine of Clase4Nivel1Entreno2, all inside its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno2: rest before exercise 9 of 10, trx_07, 55 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase4Nivel1Entreno2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_b_04, 10, false);
        // Number 9 and the trx_07 data come from MainActivity9, which follows this rest;
        // MainActivity9 in turn links forward to Pause_15.
        step(9, true, 55, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_06 is the title of MainActivity8, the exercise before this rest.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
