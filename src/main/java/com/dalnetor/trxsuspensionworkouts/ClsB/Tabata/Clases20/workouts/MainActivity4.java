/*
 * Sets up exercise 4, trx_07 for 20 s, in Clase20Activity, between the rest steps Pause_4 and
 * Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: exercise 4 of 8, trx_07, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // This is the exercise form, false with 20, used by every exercise step shown.
        step(4, false, 20, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Pause_5 links back here and names trx_07 as the exercise just done. trx_20 here names
        // exercise 5.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_20);
    }
}
