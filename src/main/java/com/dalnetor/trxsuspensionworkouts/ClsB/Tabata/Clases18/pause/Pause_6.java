/*
 * Sets up the rest before Clase18Activity's sixth exercise. StepActivity gets routine data, a
 * trx_04 preview and the exercises on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase18Activity: rest before exercise 6 of 8, trx_04, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        routine(Clase18Activity.class, DialogInfoClases18::new, R.drawable.clases_b_11, 8, true);
        // trx_04 sits sixth in DialogInfoClases18. This rest and MainActivity6 are expected to
        // share it.
        step(6, true, 10, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // trx_03, the label, is MainActivity5's exercise. Pause_5 also previewed trx_03.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_03);
    }
}
