/*
 * Sets up exercise 2 of Clase10Activity, the first reached through a pause: MainActivity1 leads
 * into Pause_2, which leads here.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 2 of 15, trx_15, 40 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        // 40 is the same duration as each Clase10Activity step here, pauses included.
        step(2, false, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // trx_02 is the string MainActivity3 passes. Pause_3 sits between the two exercises.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
