/*
 * Sets up Clase17Activity's third exercise by passing routine, step and neighbour data to
 * StepActivity, which does all the work.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: exercise 3 of 10, trx_07, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The two string ids are equal, trx_07, as in every step call shown. The final string
        // matches Pause_3's.
        step(3, false, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // The label trx_03 is the exercise of MainActivity4, which Pause_4 leads into.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_03);
    }
}
