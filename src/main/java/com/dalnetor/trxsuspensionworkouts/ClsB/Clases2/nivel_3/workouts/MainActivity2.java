/*
 * Configures exercise 2 of Clase2ActivityNivel_3, reached from Pause_2 and followed by Pause_3,
 * with 55 seconds and the flag false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: exercise 2 of 10, trx_15, 55 s. */
public class MainActivity2 extends StepActivity {

    /**
     * Android creates an activity through its public no-argument constructor, so this
     * configuration runs before onCreate.
     */
    public MainActivity2() {
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        step(2, false, 55, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the next exercise, the one Pause_3 and MainActivity3 pass to step.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
