/*
 * Sets up one pause step of Clase6Nivel3Entreno15 through inherited StepActivity calls, linking
 * MainActivity2 before it to MainActivity3 after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_15.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: rest before exercise 3 of 15, trx_17, 45 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // Identical across all Entreno_15 steps shown.
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true marks a pause; the number 3, trx_17, its gif and the id text repeat MainActivity3's
        // step call, which passes 35 instead of 45.
        step(3, true, 45, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // trx_02 equals MainActivity2's own step string.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_02);
    }
}
