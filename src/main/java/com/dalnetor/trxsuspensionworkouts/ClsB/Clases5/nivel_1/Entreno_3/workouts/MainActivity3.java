/*
 * Declares exercise 3 of Clase5Nivel1Entreno3 entirely through three StepActivity calls in its
 * constructor, with no state of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_3.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno3: exercise 3 of 8, trx_02, 20 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The routine arguments are identical to those of Pause_3 and Pause_4 on either side of
        // this step.
        routine(Clase5Nivel1Entreno3.class, DialogInfoClases5Nivel1Entreno3::new, R.drawable.clases_b_05, 8, true);
        // trx_02 here is the third entry in the dialog's arrays, and index 3 matches that
        // position. The same trx_02 data appear in Pause_3.
        step(3, false, 20, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is the next exercise. Pause_4 passes the same trx_01 data to its own step and
        // names trx_02 as the finished exercise.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
