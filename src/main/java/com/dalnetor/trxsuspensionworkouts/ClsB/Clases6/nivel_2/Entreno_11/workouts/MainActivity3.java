/*
 * Configures exercise 3 of Clase6Nivel2Entreno11 between Pause_3 and Pause_4 through three
 * inherited setup calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: exercise 3 of 15, trx_03, 40 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The dialog goes in as a constructor reference, not as a built instance.
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_b_06, 15, false);
        // Identical to Pause_3's step call except false for true, so edit the two together.
        step(3, false, 40, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_18 is MainActivity4's string, the next exercise.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_18);
    }
}
