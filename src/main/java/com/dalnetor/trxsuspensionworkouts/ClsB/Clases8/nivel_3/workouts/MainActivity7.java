/*
 * Configures exercise seven of the Clase8ActivityNivel_3 chain, which sits between Pause_7 and
 * Pause_8, from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.Clase8ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase8ActivityNivel_3: exercise 7 of 10, trx_01, 50 s. */
public class MainActivity7 extends StepActivity {

    public MainActivity7() {
        routine(Clase8ActivityNivel_3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_b_08, 10, false);
        // Index 7 is shared with Pause_7. The false flag and 50 s distinguish this step from that
        // pause.
        step(7, false, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_7 names MainActivity7 as next, and Pause_8 names it as previous, so edit these
        // three classes together.
        neighbours(Pause_7.class, Pause_8.class, R.string.trx_01);
    }
}
