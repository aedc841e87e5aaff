/*
 * Sets up the rest screen after the second exercise of the Clase2ActivityNivel_2 routine. The
 * constructor supplies StepActivity with the routine, the pause data and the neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_2: rest before exercise 3 of 10, trx_02, 60 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase2ActivityNivel_2.class, DialogInfoClases2Nivel2::new, R.drawable.clases_b_02, 10, false);
        // The rest lasts 60 s, longer than the 40 s this routine's dialog lists for its exercises.
        step(3, true, 60, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15, second in the dialog's list, is the exercise just done.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
