/*
 * Sets up exercise 13 of the fifteen-step routine through the three inherited StepActivity
 * configuration calls made in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: exercise 13 of 15, trx_24, 40 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_b_05, 15, false);
        // Index 13 with trx_24, its gif and its string; the false flag and 40 follow the pattern
        // of the other exercise screens.
        step(13, false, 40, R.string.trx_24, R.string.trx_24, Gifs.trx_24, "PpHk_idgmws");
        // Between Pause_13 and Pause_14. trx_07 matches MainActivity14's exercise, so the label
        // points at what follows.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_07);
    }
}
