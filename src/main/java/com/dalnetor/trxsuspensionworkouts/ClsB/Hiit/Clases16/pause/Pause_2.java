/*
 * Sets up the first rest of Clases16: 40 seconds before exercise 2, trx_20, following the opening
 * exercise MainActivity1.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: rest before exercise 2 of 15, trx_20, 40 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // true marks a rest. The trx_20 resource, Gifs key and string are the same ones
        // MainActivity2 passes.
        step(2, true, 40, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_17 is MainActivity1's exercise, the step before. MainActivity2 follows.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
