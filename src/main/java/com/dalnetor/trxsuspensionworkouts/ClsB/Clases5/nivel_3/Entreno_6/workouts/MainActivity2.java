/*
 * Configures exercise 2, trx_02, between Pause_2 and Pause_3 using only constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 2 of 15, trx_02, 45 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        // trx_02 returns at exercise 8, in MainActivity8, with the same gif and id string.
        step(2, false, 45, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_17 is what MainActivity3 shows next, and Pause_4 passes it back as the exercise just
        // done.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_17);
    }
}
