/*
 * Builds one rest step of the Entreno_6 chain wholly in its constructor, through three inherited
 * calls: the routine settings, this step's own values, and then its links back and forward.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno6: rest before exercise 2 of 15, trx_02, 45 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase5Nivel1Entreno6.class, DialogInfoClases5Nivel1Entreno6::new, R.drawable.clases_b_05, 15, false);
        // Passes true and 45 s, where exercise steps pass false and 35. The name, gif and code
        // string repeat those of MainActivity2, the exercise that comes next.
        step(2, true, 45, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is the exercise just finished, MainActivity1's, whereas exercise steps pass the
        // upcoming exercise in this slot.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_01);
    }
}
