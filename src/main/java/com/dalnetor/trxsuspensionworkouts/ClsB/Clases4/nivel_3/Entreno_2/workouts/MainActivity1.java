/*
 * Sets up the opening exercise of Clase4Nivel3Entreno2, which has no step before it and leads on
 * to Pause_2.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno2: exercise 1 of 10, trx_11, 50 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase4Nivel3Entreno2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_b_04, 10, false);
        // False with 50 is the exercise pattern of this routine; its rests use true with 40.
        step(1, false, 50, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Null as the previous step marks the start of the chain. trx_15 is the exercise of
        // MainActivity2, which comes after Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
