/*
 * Sets up the rest before Clase18Activity's fourth exercise, giving StepActivity the Tabata
 * routine data, trx_01 content and its two neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase18Activity: rest before exercise 4 of 8, trx_01, 10 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase18Activity.class, DialogInfoClases18::new, R.drawable.clases_b_11, 8, true);
        // trx_01 is fourth in DialogInfoClases18's arrays, matching this rest's index 4.
        step(4, true, 10, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // MainActivity3 ran trx_02, the label passed. MainActivity4 follows.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
