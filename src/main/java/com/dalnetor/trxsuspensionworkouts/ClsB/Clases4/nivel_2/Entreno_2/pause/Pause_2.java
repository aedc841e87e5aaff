/*
 * Builds one rest step of Clase4Nivel2Entreno2, placed between MainActivity1 and MainActivity2,
 * entirely through StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.Clase4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno2: rest before exercise 2 of 10, trx_15, 50 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // The routine arguments are shared with the Entreno_2 steps: their own class and dialog
        // factory, the same drawable, and a total of 10 instead of 15.
        routine(Clase4Nivel2Entreno2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_b_04, 10, false);
        // The true flag marks a rest step. Index 2 and trx_15 match MainActivity2, and 50 seconds
        // is longer than the 40 given to exercises.
        step(2, true, 50, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_11 is the exercise of the preceding MainActivity1, whereas exercise steps pass the
        // exercise that comes next.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
