/*
 * Rest step of Clase22 between exercises 6 and 7. It uses the coming trx_19 as step data and names
 * the finished trx_12 in neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: rest before exercise 7 of 8, trx_19, 10 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // Routine data identical for every Clase22 step.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Repeats MainActivity7's exercise data with the rest flag set and 10 seconds instead of
        // 20.
        step(7, true, 10, R.string.trx_19, R.string.trx_19, Gifs.trx_19, "IOi_UpRf5a4");
        // Previous MainActivity6, next MainActivity7; trx_12 is exercise 6, just finished.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_12);
    }
}
