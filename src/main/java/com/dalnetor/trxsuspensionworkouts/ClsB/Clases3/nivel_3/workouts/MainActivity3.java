/*
 * Builds an exercise step of Clase3ActivityNivel_3 entirely in its constructor, passing routine,
 * step and neighbour values to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: exercise 3 of 8, trx_02, 40 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // These five routine arguments are the same in each Clase3ActivityNivel_3 step here, with
        // 8 as the routine's total step count.
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        // false marks an exercise step, while the Pause classes of Clase4Nivel1Entreno1 pass true
        // in this position.
        step(3, false, 40, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
