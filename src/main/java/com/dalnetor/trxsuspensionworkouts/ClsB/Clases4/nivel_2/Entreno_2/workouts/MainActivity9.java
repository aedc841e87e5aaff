/*
 * Sets up one exercise screen of the Clase4Nivel2Entreno2 routine only by passing constants to the
 * routine, step and neighbours calls inherited from StepActivity. The screen is reached from
 * Pause_9 and leads on to Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.Clase4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno2: exercise 9 of 10, trx_07, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        // Passes 10 and false, where the Entreno_3 and Entreno_4 steps pass 8 and true.
        routine(Clase4Nivel2Entreno2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_b_04, 10, false);
        step(9, false, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        neighbours(Pause_9.class, Pause_15.class, R.string.trx_08);
    }
}
