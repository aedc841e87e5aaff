/*
 * Sets up exercise step 2 of Clases15, trx_17 for 35 seconds, placed between the rests Pause_2 and
 * Pause_3.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.DialogInfoClases15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase15Activity: exercise 2 of 7, trx_17, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase15Activity.class, DialogInfoClases15::new, R.drawable.clases_b_10, 7, false);
        // 35 matches the single duration passed to DialogInfoClases15 for all seven exercises.
        // Changing only one of them would leave the dialog and the step disagreeing.
        step(2, false, 35, R.string.trx_17, R.string.trx_17, Gifs.trx_17, "bbwHnc35guY");
        // In exercise steps the last argument names the next exercise. Here it is trx_10, which
        // Pause_3 and MainActivity3 carry.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_10);
    }
}
