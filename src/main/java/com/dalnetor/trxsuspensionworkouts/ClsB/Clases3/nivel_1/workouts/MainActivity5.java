/*
 * Configures the fifth exercise screen of the level-1 routine, which sits between the rests
 * Pause_5 and Pause_6.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.Clase3ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.DialogInfoClases3Nivel1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_1: exercise 5 of 8, trx_03, 25 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase3ActivityNivel_1.class, DialogInfoClases3Nivel1::new, R.drawable.clases_b_03, 8, false);
        // These values match Pause_5 except for the flag and the time: false and 25 s here,
        // against true and 35 s there.
        step(5, false, 25, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_04 is the string of MainActivity6, the exercise reached after Pause_6. Pause_6 in
        // turn passes trx_03 back.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
