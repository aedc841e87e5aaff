/*
 * Rest step of Clase22 between exercises 3 and 4. It uses the upcoming trx_18 as its step data and
 * passes the finished one to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: rest before exercise 4 of 8, trx_18, 10 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // Same routine arguments as the rest of Clase22; a change here must be repeated in each
        // step class.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Repeats MainActivity4's exercise data with true and 10 in place of false and 20.
        step(4, true, 10, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // Between MainActivity3 and MainActivity4; trx_03 is exercise 3, the one just completed.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_03);
    }
}
