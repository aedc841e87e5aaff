/*
 * Configures the first exercise screen of the level-3 routine, which has no step before it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: exercise 1 of 8, trx_11, 40 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        // Index 1 with a false flag marks an exercise. Level-3 exercises last 40 s, against 35 s
        // at level 2 and 25 s at level 1.
        step(1, false, 40, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Null is passed as the previous class because nothing comes earlier. trx_15 is the string
        // of exercise 2, which is reached through Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
