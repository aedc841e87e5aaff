/*
 * Sets up Clases16 exercise 2, trx_20 for 35 seconds, placed between the first two rests.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 2 of 15, trx_20, 35 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // The trx_20 values are the same as in Pause_2, the rest that leads into this step.
        step(2, false, 35, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // Pause_2 comes before and Pause_3 after. trx_06 is the exercise that Pause_3 and
        // MainActivity3 carry next.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_06);
    }
}
