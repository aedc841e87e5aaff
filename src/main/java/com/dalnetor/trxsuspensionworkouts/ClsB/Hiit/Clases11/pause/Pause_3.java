/*
 * Sets up the rest step of Clase11Activity between MainActivity2 and MainActivity3 through
 * constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.DialogInfoClases11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase11Activity: rest before exercise 3 of 10, trx_02, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // Clase11Activity steps pass 10 as the total, matching the 10 entries of
        // DialogInfoClases11's lists.
        routine(Clase11Activity.class, DialogInfoClases11::new, R.drawable.clases_b_10, 10, false);
        step(3, true, 40, R.string.trx_02, R.string.trx_02, Gifs.trx_02, "S8EtXsz4uhk");
        // trx_15 is the string of MainActivity2, the exercise just finished.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
