/*
 * Sets up the 10 s rest before exercise 3, trx_17, between MainActivity2 and MainActivity3 of
 * Clase20Activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.DialogInfoClases20;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase20Activity: rest before exercise 3 of 8, trx_17, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase20Activity.class, DialogInfoClases20::new, R.drawable.clases_b_11, 8, true);
        // trx_17 and its gif and string id must match MainActivity3 and the third entry in
        // Clase20Activity.
        step(3, true, 10, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // trx_02 names exercise 2, the one before this rest.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_02);
    }
}
