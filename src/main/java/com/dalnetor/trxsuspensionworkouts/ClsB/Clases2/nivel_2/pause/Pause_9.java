/*
 * Configures the step between MainActivity8 and MainActivity9 of Clase2ActivityNivel_2. It carries
 * exercise 9's number, resources and string literal, with the flag true and 60 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.Clase2ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.DialogInfoClases2Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase2ActivityNivel_2: rest before exercise 9 of 10, trx_07, 60 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase2ActivityNivel_2.class, DialogInfoClases2Nivel2::new, R.drawable.clases_b_02, 10, false);
        // trx_07 here is the same resource that MainActivity8 passes last to neighbours, where it
        // points forward to this step.
        step(9, true, 60, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // The previous step's exercise goes last: trx_06 is what MainActivity8 passes to step.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
