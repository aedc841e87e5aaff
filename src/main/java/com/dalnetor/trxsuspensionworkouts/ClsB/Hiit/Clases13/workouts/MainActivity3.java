/*
 * Sets up exercise 3 of the Clase13Activity routine and puts it between Pause_3 and Pause_4 in the
 * step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.DialogInfoClases13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase13Activity: exercise 3 of 15, trx_03, 35 s. */
public class MainActivity3 extends StepActivity {

    public MainActivity3() {
        // These are the shared routine settings. The total of 15 has to match what the
        // neighbouring steps pass.
        routine(Clase13Activity.class, DialogInfoClases13::new, R.drawable.clases_b_10, 15, false);
        // Index 3, an exercise (false) of 35 s. trx_03 and its id come back in MainActivity15.
        step(3, false, 35, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Pause_3 comes before and Pause_4 after. trx_18 is the string of exercise 4, which
        // follows the next rest.
        neighbours(Pause_3.class, Pause_4.class, R.string.trx_18);
    }
}
