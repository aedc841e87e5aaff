/*
 * Sets up the rest step of Clase4Nivel3Entreno3 linking MainActivity3 to MainActivity4 through
 * three inherited calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.Clase4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno3: rest before exercise 4 of 8, trx_01, 10 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // These routine arguments are identical across the Entreno_3 steps, so changing the count
        // of 8 or the true flag means editing each class.
        routine(Clase4Nivel3Entreno3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_b_04, 8, true);
        // This carries the data of the exercise after it, MainActivity4's trx_01, with true and 10
        // where that exercise passes false and 20.
        step(4, true, 10, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 belongs to MainActivity3, the exercise before this rest.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
