/*
 * Configures the first exercise screen of the level-1 routine, which has no step before it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_1: exercise 1 of 8, trx_11, 25 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase3ActivityNivel_1.class, DialogInfoClases3Nivel1::new, R.drawable.clases_b_03, 8, false);
        // Index 1 with a false flag marks an exercise. Each level-1 exercise lasts 25 s.
        step(1, false, 25, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // Null is passed as the previous class because nothing comes earlier. trx_15 is the string
        // of exercise 2, which is reached through Pause_2.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
