/*
 * Sets up the last exercise of Clase10Activity, reached from Pause_15 with no step after it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase10Activity: exercise 15 of 15, trx_14, 40 s. */
public class MainActivity15 extends StepActivity {

    public MainActivity15() {
        routine(Clase10Activity.class, DialogInfoClases10::new, R.drawable.clases_b_10, 15, false);
        step(15, false, 40, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // A null next link and a 0 string id mirror MainActivity1's null previous link. With 15 of
        // 15 done, there is no following exercise to name.
        neighbours(Pause_15.class, null, 0);
    }
}
