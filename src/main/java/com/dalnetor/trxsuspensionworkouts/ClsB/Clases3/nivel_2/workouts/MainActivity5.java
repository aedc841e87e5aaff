/*
 * Configures the fifth exercise screen of the level-2 routine, which sits between the rests
 * Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: exercise 5 of 8, trx_03, 35 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // This step lasts 35 s. With the 25 s rest in Pause_6 that follows, the pair spans 60 s,
        // as at level 1.
        step(5, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the string of MainActivity6, the exercise reached after Pause_6. Pause_6 in
        // turn passes trx_03 back.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
