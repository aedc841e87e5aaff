/*
 * Defines the 35-second trx_01 exercise, 13th of 15 in Clases16, placed between Pause_13 and
 * Pause_14.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 13 of 15, trx_01, 35 s. */
public class MainActivity13 extends StepActivity {

    public MainActivity13() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // Uses the same trx_01 resource, Gifs key and string as Pause_13, the rest that comes
        // before.
        step(13, false, 35, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // Leads to Pause_14. trx_25 is the exercise of step 14, as MainActivity14 passes it.
        neighbours(Pause_13.class, Pause_14.class, R.string.trx_25);
    }
}
