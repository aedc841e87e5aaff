/*
 * Sets up exercise 10 of Clases16, trx_02 for 35 seconds, between Pause_10 and Pause_11.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 10 of 15, trx_02, 35 s. */
public class MainActivity10 extends StepActivity {

    public MainActivity10() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // trx_02 is given twice, then its Gifs key and string. Pause_11 names trx_02 as the
        // exercise before it, so changing it here means changing that rest too.
        step(10, false, 35, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // The last argument is the next exercise, trx_16, carried by Pause_11 and MainActivity11.
        neighbours(Pause_10.class, Pause_11.class, R.string.trx_16);
    }
}
