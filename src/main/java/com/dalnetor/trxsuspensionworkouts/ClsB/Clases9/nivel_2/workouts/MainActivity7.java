/*
 * Configures exercise step 7 of the nivel_2 routine, the one whose next screen is Pause_15.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.Clase9ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase9ActivityNivel_2: exercise 7 of 8, trx_01, 30 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase9ActivityNivel_2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_b_09, 8, false);
        step(7, false, 30, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // The next screen is Pause_15, not a Pause_8: the rest and exercise after exercise 7 carry
        // the number 15, as in the nivel_3 routine.
        neighbours(Pause_7.class, Pause_15.class, R.string.trx_01);
    }
}
