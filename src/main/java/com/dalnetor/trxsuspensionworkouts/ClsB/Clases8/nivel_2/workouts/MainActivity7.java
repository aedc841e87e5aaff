/*
 * Configures exercise seven of the Clase8ActivityNivel_2 chain, which sits between Pause_7 and
 * Pause_8, from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.Clase8ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase8ActivityNivel_2: exercise 7 of 10, trx_01, 40 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase8ActivityNivel_2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_b_08, 10, false);
        // Index 7 is shared with Pause_7. The false flag and 40 s distinguish this step from the
        // pause's true flag and 50 s.
        step(7, false, 40, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_7 and Pause_8 each name MainActivity7 back, so change all three together.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_01);
    }
}
