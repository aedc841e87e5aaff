/*
 * Sets up the 30-second pause before exercise 8, linking MainActivity7 to MainActivity8.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.Clase5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.DialogInfoClases5Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno7: rest before exercise 8 of 10, trx_21, 30 s. */
public class Pause_8 extends StepActivity {

    public Pause_8() {
        // routine() keeps the count 10 and the drawable clases_b_05, which Clase5Nivel3Entreno6's
        // screens pass too.
        routine(Clase5Nivel3Entreno7.class, DialogInfoClases5Nivel3Entreno7::new, R.drawable.clases_b_05, 10, false);
        // trx_21 and its gif are the eighth dialog entries; true flags this step as a rest.
        step(8, true, 30, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // trx_12 repeats what Pause_7 shows, the exercise MainActivity7 runs.
        neighbours(MainActivity7.class, MainActivity8.class, R.string.trx_12);
    }
}
