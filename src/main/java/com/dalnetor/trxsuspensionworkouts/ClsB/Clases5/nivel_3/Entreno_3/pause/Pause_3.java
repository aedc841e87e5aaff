/*
 * Configures the Entreno_3 step linking MainActivity2 and MainActivity3, with its constructor
 * handing constants to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.DialogInfoClases5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno3: rest before exercise 3 of 8, trx_02, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase5Nivel3Entreno3.class, DialogInfoClases5Nivel3Entreno3::new, R.drawable.clases_b_05, 8, true);
        // 10 is shared by the three Entreno_3 pauses here, a quarter of the 40 that the Entreno_2
        // pauses use.
        step(3, true, 10, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // The trx_15 here matches Entreno_2's Pause_3, though the classes come from the Entreno_3
        // package.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
