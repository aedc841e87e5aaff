/*
 * Configures the rest screen between MainActivity3 and MainActivity4 of Clase5Nivel3Entreno11
 * through constructor calls only.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_11.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: rest before exercise 4 of 15, trx_18, 35 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // Repeated word for word in each Entreno_11 step class, so any change to these values goes
        // into all of them.
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_18 rest of 35 s, flagged true, with the resource passed in both string positions.
        step(4, true, 35, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // trx_03 matches step 3 as set in Pause_3, which makes it the exercise of the previous
        // neighbour MainActivity3.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_03);
    }
}
