/*
 * Sets up exercise 3 of Entreno_8 by handing StepActivity its routine, content and neighbours,
 * with no logic of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.Clase5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.DialogInfoClases5Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_8.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno8: exercise 3 of 8, trx_02, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // The routine arguments are identical across the Entreno_8 steps, so changing the image or
        // the 8 means editing each class.
        routine(Clase5Nivel3Entreno8.class, DialogInfoClases5Nivel3Entreno8::new, R.drawable.clases_b_05, 8, false);
        step(3, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_01 is the exercise of MainActivity4, two steps ahead, after Pause_4.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_01);
    }
}
