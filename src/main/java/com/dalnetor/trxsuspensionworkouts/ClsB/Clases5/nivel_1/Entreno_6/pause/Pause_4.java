/*
 * Configures a rest step of Entreno_6 at construction, giving shared routine data, this step's
 * timing and exercise, and its two neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 4 of 15, trx_07, 45 s. */
public class Pause_4 extends StepActivity {

    /**
     * All setup happens in the constructor, which Java finishes before Android calls any lifecycle
     * method on the activity.
     */
    public Pause_4() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_b_05, 15, false);
        // 45 s of rest showing trx_07, the same exercise, gif and code string MainActivity4
        // passes.
        step(4, true, 45, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_17 names MainActivity3's exercise, the one left behind.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_17);
    }
}
