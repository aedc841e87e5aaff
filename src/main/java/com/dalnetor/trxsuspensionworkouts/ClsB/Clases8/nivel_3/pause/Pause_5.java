/*
 * Configures the Clase8ActivityNivel_3 pause between MainActivity4 and MainActivity5 through three
 * constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.Clase8ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase8ActivityNivel_3: rest before exercise 5 of 10, trx_01, 40 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase8ActivityNivel_3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_b_08, 10, false);
        // The 40 s here is 10 s shorter than the 50 s each nivel_3 exercise passes. The true flag
        // marks this step as a pause.
        step(5, true, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // MainActivity4 names Pause_5 as next, and MainActivity5 names it as previous, so edit
        // them together.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_01);
    }
}
