/*
 * Rest step numbered 5 of Clase12Activity; the constructor alone configures it through inherited
 * calls, and the class adds no other members.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.DialogInfoClases12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase12Activity: rest before exercise 5 of 15, trx_20, 40 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        routine(Clase12Activity.class, DialogInfoClases12::new, R.drawable.clases_b_10, 15, false);
        // Identical to Pause_13's step call apart from the step number, and to MainActivity5's
        // apart from true and 40.
        step(5, true, 40, R.string.trx_20, R.string.trx_20, Gifs.trx_20, "66fminpAxmw");
        // trx_07 is MainActivity4's step string.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_07);
    }
}
