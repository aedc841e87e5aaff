/*
 * Configures, in its constructor alone, the rest screen between exercises five and six of the
 * level-2 routine.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: rest before exercise 6 of 8, trx_04, 25 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 6, trx_04, the gif and the literal repeat MainActivity6's values, so a change to
        // that exercise means editing both files.
        step(6, true, 25, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03 belongs to MainActivity5, the previous step, and not to the exercise this rest
        // leads to.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
