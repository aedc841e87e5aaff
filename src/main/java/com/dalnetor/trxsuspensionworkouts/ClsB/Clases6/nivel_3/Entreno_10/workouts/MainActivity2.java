/*
 * Exercise screen in the Entreno_10 chain, placed between Pause_2 and Pause_3, with all behaviour
 * coming from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.DialogInfoClases6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno10: exercise 2 of 8, trx_15, 20 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase6Nivel3Entreno10.class, DialogInfoClases6Nivel3Entreno10::new, R.drawable.clases_b_06, 8, true);
        // Here false marks the exercise side. The Pause classes pass true, together with the step
        // number and content of the exercise they precede.
        step(2, false, 20, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the string id MainActivity3 passes to step. In exercise screens the third
        // argument matches the next exercise, while pause screens match the previous one.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
