/*
 * Configures exercise step 2 of the nivel_1 routine, reached after the first rest Pause_2 and
 * leading to Pause_3, using three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.Clase7ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_1.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_1: exercise 2 of 15, trx_01, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase7ActivityNivel_1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_b_07, 15, false);
        // This exercise shares step number 2 with Pause_2. Here false and 35 replace that rest's
        // true and 60.
        step(2, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // These are the previous and next rests. Pause_2 must name MainActivity2 as its next step
        // for the chain to connect.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_01);
    }
}
