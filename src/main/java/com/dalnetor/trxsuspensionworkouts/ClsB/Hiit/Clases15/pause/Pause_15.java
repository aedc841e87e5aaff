/*
 * Sets up the 25-second rest that leads into the last Clases15 exercise, trx_18. It calls routine,
 * step and neighbours once each in the constructor, so the settings are in place before the
 * framework calls any lifecycle method.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: rest before exercise 7 of 7, trx_18, 25 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        // true flags a rest. The trx_18 resource, its Gifs key and the fixed string describe the
        // exercise this rest comes before.
        step(15, true, 25, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // MainActivity6 comes before and MainActivity15 after. trx_17 repeats the exercise of
        // MainActivity6, the step just finished.
        neighbours(MainActivity6.class, MainActivity15.class, R.string.trx_17);
    }
}
