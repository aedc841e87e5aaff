/*
 * Configures the fourth exercise screen of the level-2 routine, which sits between the rests
 * Pause_4 and Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.Clase3ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.DialogInfoClases3Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_2: exercise 4 of 8, trx_01, 35 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase3ActivityNivel_2.class, DialogInfoClases3Nivel2::new, R.drawable.clases_b_03, 8, false);
        // Index 4, trx_01, the gif and the literal are the same values Pause_4 passes, so both
        // steps carry one exercise's data.
        step(4, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_4 names this class as its next step and Pause_5 names it as its previous one.
        // trx_03 is MainActivity5's string.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
