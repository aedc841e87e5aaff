/*
 * Configures, in its constructor alone, the rest screen between exercises two and three of the
 * level-2 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: rest before exercise 3 of 8, trx_02, 25 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 3, trx_02, the gif and the literal repeat MainActivity3's values. Only the true
        // flag and the 25 s duration differ.
        step(3, true, 25, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 is MainActivity2's string. Rest steps pass the preceding exercise's string, while
        // exercise steps pass the following one's.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
