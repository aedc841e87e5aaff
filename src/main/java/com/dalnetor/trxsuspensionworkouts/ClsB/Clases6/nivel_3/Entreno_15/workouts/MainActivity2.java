/*
 * Sets up exercise step 2 of Clase6Nivel3Entreno15 through inherited StepActivity calls, linking
 * Pause_2 before it to Pause_3 after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: exercise 2 of 15, trx_02, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_b_06, 15, false);
        // false marks an exercise; apart from that flag and 35 against 45, these arguments repeat
        // Pause_2's step call.
        step(2, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_17 equals the step string of Pause_3, the class named as next.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_17);
    }
}
