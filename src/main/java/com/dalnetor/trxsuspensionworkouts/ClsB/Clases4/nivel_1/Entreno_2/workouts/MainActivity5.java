/*
 * Configures an exercise step of Clase4Nivel1Entreno2 with values passed in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno2: exercise 5 of 10, trx_03, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        // The routine class, dialog factory, drawable, count 10 and false flag are the same as in
        // every step of this routine. Clase4Nivel1Entreno3 steps differ with count 8 and true.
        routine(Clase4Nivel1Entreno2.class, DialogInfoClases4Nivel1Entreno2::new, R.drawable.clases_b_04, 10, false);
        step(5, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the title of MainActivity6, which is reached after Pause_6.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
