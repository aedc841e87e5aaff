/*
 * Sets up the trx_04 exercise step of Clase18Activity's routine, between the rest steps Pause_6
 * and Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.DialogInfoClases18;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase18Activity: exercise 6 of 8, trx_04, 20 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Each step of this routine repeats these routine values unchanged: Clase18Activity, the
        // info dialog made through DialogInfoClases18's Context constructor, the image and the
        // count 8.
        routine(Clase18Activity.class, DialogInfoClases18::new, R.drawable.clases_b_11, 8, true);
        step(6, false, 20, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
