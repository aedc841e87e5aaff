/*
 * Sets up a 35-second exercise screen of Clase16Activity by handing its class, dialog, content and
 * two neighbouring rests to StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 8 of 15, trx_21, 35 s. */
public class MainActivity8 extends StepActivity {

    public MainActivity8() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The final string is tied to the exercise, not the step: Clases17's Pause_8 and
        // MainActivity8 pass the same one with trx_21.
        step(8, false, 35, R.string.trx_21, R.string.trx_21, Gifs.trx_21, "WNcOTAtM6n4");
        // The trx_07 label follows the rule seen in the other exercises: it names the exercise
        // coming after the next rest.
        neighbours(Pause_8.class, Pause_9.class, R.string.trx_07);
    }
}
