/*
 * Configures exercise step 5 of Clase6Nivel3Entreno15 through inherited StepActivity calls, placed
 * between Pause_5 and Pause_6; it holds no fields.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: exercise 5 of 15, trx_20, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_b_06, 15, false);
        // false marks an exercise; apart from that flag and 35 against 45, these arguments repeat
        // Pause_5's step call.
        step(5, false, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_11 equals the step string of Pause_6, the class named as next.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_11);
    }
}
