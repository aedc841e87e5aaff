/*
 * Sets up one exercise screen of the Clase7ActivityNivel_3 sequence in its constructor, through
 * three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.Clase7ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases7.nivel_3.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase7ActivityNivel_3: exercise 4 of 15, trx_01, 50 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // Same five arguments as every Clases7 nivel_3 step shown, so a change to the parent
        // screen, dialog or count belongs in each.
        routine(Clase7ActivityNivel_3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_b_07, 15, false);
        step(4, false, 50, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Pause_4 goes first and Pause_5 second, lower index before higher.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_01);
    }
}
