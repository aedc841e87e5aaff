/*
 * Configures exercise 3 of Clase2ActivityNivel_3, between Pause_3 and Pause_4, passing
 * StepActivity the routine, its 55-second data and its neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.Clase2ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.DialogInfoClases2Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_3.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_3: exercise 3 of 10, trx_02, 55 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // These five arguments are identical in every Clase2ActivityNivel_3 step shown. The 10
        // stays the same whatever the step number.
        routine(Clase2ActivityNivel_3.class, DialogInfoClases2Nivel3::new, R.drawable.clases_b_02, 10, false);
        step(3, false, 55, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01, which Pause_4 and MainActivity4 pass to step, comes next.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
