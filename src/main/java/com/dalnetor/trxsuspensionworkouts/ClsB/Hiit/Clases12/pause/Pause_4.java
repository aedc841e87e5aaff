/*
 * Configures the rest step numbered 4 of Clase12Activity entirely from its constructor, using
 * three inherited calls and declaring no fields.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 4 of 15, trx_07, 40 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Shares its trx_07 arguments with MainActivity4 and with Pause_14, which differs only in
        // step number 14.
        step(4, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_17 matches MainActivity3's step string.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_17);
    }
}
