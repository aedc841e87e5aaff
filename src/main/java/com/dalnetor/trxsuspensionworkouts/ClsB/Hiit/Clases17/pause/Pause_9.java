/*
 * Sets up the rest before Clase17Activity's ninth exercise. Its step shows trx_14, which no
 * exercise class shown here passes, though DialogInfoClases17 lists it ninth.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.DialogInfoClases17;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase17Activity: rest before exercise 9 of 10, trx_14, 40 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase17Activity.class, DialogInfoClases17::new, R.drawable.clases_b_10, 10, false);
        // Index 9 sits between exercise 8 and MainActivity9. The flag true gives the 40-second
        // rest form.
        step(9, true, 40, R.string.trx_14, R.string.trx_14, Gifs.trx_14, "fb1c0VB7pAc");
        // trx_21 is MainActivity8's exercise, the step this rest follows.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_21);
    }
}
