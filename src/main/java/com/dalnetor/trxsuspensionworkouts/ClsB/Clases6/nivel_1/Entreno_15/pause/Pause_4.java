/*
 * Describes the pause between MainActivity3 and MainActivity4 of Clase6Nivel1Entreno15 using only
 * inherited StepActivity calls made at construction.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_15.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: rest before exercise 4 of 15, trx_07, 45 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // This routine call is the same as in the other steps of this workout shown, so a change
        // to the total or the drawable has to be made in every one of them.
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_b_06, 15, false);
        // true marks a rest of 45 s. The trx_07 data is the same as in Pause_14, and the same
        // literal goes with Gifs.trx_07 in both.
        step(4, true, 45, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_17 equals Pause_3's step id, which is the exercise this pause follows.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_17);
    }
}
