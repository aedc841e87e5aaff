/*
 * Configures the 50-second rest of training 14 between exercise 8, trx_06, and exercise 9, trx_07.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno14: rest before exercise 9 of 10, trx_07, 50 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase6Nivel3Entreno14.class, DialogInfoClases6Nivel3Entreno14::new, R.drawable.clases_b_06, 10, false);
        // Number 9 and trx_07 describe the exercise that follows. The true flag and 50 seconds
        // mark the rest, as in every pause of training 14.
        step(9, true, 50, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // MainActivity8 comes before and MainActivity9 after. trx_06 is the exercise of
        // MainActivity8, following the rule that a pause passes the previous exercise here.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
