/*
 * Configures exercise step 10 of fifteen in the Clase1ActivityNivel_3 routine. It links back to
 * Pause_10 and forward to Pause_11, and all setup happens in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.Clase1ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.DialogInfoClases1Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_3.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_3: exercise 10 of 15, trx_08, 60 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase1ActivityNivel_3.class, DialogInfoClases1Nivel3::new, R.drawable.clases_b_01, 15, false);
        // This step has the same exercise resources as the nivel_2 ordering, but a duration of 60
        // rather than 45.
        step(10, false, 60, R.string.trx_08, R.string.trx_08, Gifs.trx_08, "puC1GZkIyxA");
        // trx_09 is step 11's exercise, the one that Pause_11 previews.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_09);
    }
}
