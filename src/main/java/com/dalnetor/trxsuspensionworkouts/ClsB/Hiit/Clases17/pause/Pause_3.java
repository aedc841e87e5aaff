/*
 * Sets up the rest between exercises 2 and 3 of Clase17Activity. It shows the coming trx_07 and
 * sits between MainActivity2 and MainActivity3 in the step chain.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 3 of 10, trx_07, 40 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The index 3 matches the exercise this rest precedes. The string "s-ImSgX1Fl4" is the one
        // MainActivity3 passes with trx_07.
        step(3, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_15 is the label of MainActivity2, the exercise just finished, as in every rest
        // shown.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
