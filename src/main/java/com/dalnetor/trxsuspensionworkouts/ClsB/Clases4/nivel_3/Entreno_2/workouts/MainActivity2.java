/*
 * Sets up the second exercise of Clase4Nivel3Entreno2, placed between Pause_2 and Pause_3, through
 * three inherited calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.Clase4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.DialogInfoClases4Nivel3Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_2.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno2: exercise 2 of 10, trx_15, 50 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase4Nivel3Entreno2.class, DialogInfoClases4Nivel3Entreno2::new, R.drawable.clases_b_04, 10, false);
        // The values 2, trx_15, its gif and the literal are the same ones Pause_2 passes, with
        // false and 50 instead of true and 40.
        step(2, false, 50, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 names the exercise of MainActivity3, which follows Pause_3. The neighbours string
        // of an exercise always points forward, while that of a rest points back.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
