/*
 * Sets up the first exercise of Clase4Nivel3Entreno3, with no step before it and Pause_2 after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno3: exercise 1 of 8, trx_11, 20 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase4Nivel3Entreno3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_b_04, 8, true);
        // False with 20 is this routine's exercise pattern, compared with true and 10 for its
        // rests and false and 50 for the Entreno_2 exercises.
        step(1, false, 20, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // A null previous step marks the start of the chain. trx_15 is the exercise of
        // MainActivity2, which comes after Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
