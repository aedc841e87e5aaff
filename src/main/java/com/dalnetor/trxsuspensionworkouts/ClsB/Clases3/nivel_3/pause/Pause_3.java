/*
 * Configures, in its constructor alone, the rest screen between exercises two and three of the
 * level-3 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: rest before exercise 3 of 8, trx_02, 20 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        // Index 3, trx_02, the gif and the literal are the same values the level-2 MainActivity3
        // passes. Only the true flag and the 20 s duration are rest-specific.
        step(3, true, 20, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 belongs to the previous exercise. Rest steps pass the preceding exercise's
        // string, while exercise steps pass the following one's.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
