/*
 * Configures the first rest of the nivel_2 routine, between MainActivity1 and MainActivity2, using
 * three inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.Clase7ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_2.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_2: rest before exercise 2 of 15, trx_01, 60 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase7ActivityNivel_2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_b_07, 15, false);
        // The rest shares step number 2 with MainActivity2. Rest numbering starts at 2 because no
        // rest comes before exercise 1.
        step(2, true, 60, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // MainActivity1 has a null previous class, so this rest is the second link in the chain.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_01);
    }
}
