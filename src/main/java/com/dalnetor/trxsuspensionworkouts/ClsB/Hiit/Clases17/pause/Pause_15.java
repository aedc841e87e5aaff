/*
 * Sets up the rest screen before Clase17Activity's last exercise. The rest carries that exercise's
 * name, gif and string, so it previews what comes next, and it runs 40 s against 35 s for
 * exercises.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 10 of 10, trx_22, 40 s. */
public class Pause_15 extends StepActivity {

    public Pause_15() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // The index passed is 15, the number in this class's name. MainActivity15, the next step,
        // passes 15 as well, while routine's count is 10.
        step(15, true, 40, R.string.trx_22, R.string.trx_22, Gifs.trx_22, "llKOsz8iqDg");
        // MainActivity9 is exercise 9. trx_14 is the exercise of the step before this rest.
        neighbours(MainActivity9.class, MainActivity15.class, R.string.trx_14);
    }
}
