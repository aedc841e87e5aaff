/*
 * Declares the last rest step of Clase5Nivel1Entreno3, which joins MainActivity7 to the final
 * exercise MainActivity15, entirely through StepActivity calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno3: rest before exercise 8 of 8, trx_06, 10 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        // The routine arguments match every Entreno_3 step: same class, dialog factory, drawable,
        // count 8 and true.
        routine(Clase5Nivel1Entreno3.class, DialogInfoClases5Nivel1Entreno3::new, R.drawable.clases_b_05, 8, true);
        // Index 15 follows the pause/exercise pairing, in which a rest and the exercise after it
        // share an index. MainActivity15 passes the same 15. true with 10 seconds marks a rest,
        // and the exercise data describe the upcoming trx_06.
        step(15, true, 10, R.string.trx_06, R.string.trx_06, Gifs.trx_06, "k7OD8v9VTC8");
        // Unlike an exercise step, a rest's string id names the exercise just finished. Here
        // trx_05 is MainActivity7's.
        neighbours(MainActivity7.class, MainActivity15.class, R.string.trx_05);
    }
}
