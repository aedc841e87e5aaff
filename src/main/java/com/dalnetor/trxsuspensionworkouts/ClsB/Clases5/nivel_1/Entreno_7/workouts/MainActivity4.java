/*
 * Sets up exercise step 4 of the ten-step Clase5Nivel1Entreno7 routine in its constructor. The
 * routine arguments, icon and info-dialog factory repeat unchanged in every sibling step shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno7: exercise 4 of 10, trx_03, 35 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase5Nivel1Entreno7.class, DialogInfoClases5Nivel1Entreno7::new, R.drawable.clases_b_05, 10, false);
        // 35 is the value every exercise step of this routine passes, and the step number 4
        // matches the class name.
        step(4, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Links back to Pause_4 and on to Pause_5; trx_18 is the title of the exercise in
        // MainActivity5.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_18);
    }
}
