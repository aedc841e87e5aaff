/*
 * Configures the third exercise screen of the level-2 routine, which sits between the rests
 * Pause_3 and Pause_4.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: exercise 3 of 8, trx_02, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 3 and trx_02 are shared with Pause_3, the rest before this step. Only the flag and
        // the duration differ.
        step(3, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is the string that Pause_4 and MainActivity4 carry, for the exercise after the
        // next rest.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
