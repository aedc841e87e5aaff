/*
 * Configures the rest before exercise 9, trx_14, between MainActivity8 and MainActivity9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 9 of 10, trx_14, 30 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // Step 9 pairs with the ninth dialog entries, trx_14 and its gif.
        step(9, true, 30, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_21, previewed by Pause_8, names the exercise MainActivity8 just ran. Pause_15 names
        // MainActivity9 as the screen before it.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_21);
    }
}
