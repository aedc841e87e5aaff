/*
 * Rest step of Clase21 between exercises 4 and 5. It takes the upcoming exercise trx_18 as its
 * step data and passes the finished exercise to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: rest before exercise 5 of 8, trx_18, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // Same routine arguments as the rest of Clase21, so any change must be repeated in every
        // step class.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Matches MainActivity5's call except for the rest flag true and the 10 seconds in place
        // of 20.
        step(5, true, 10, R.string.trx_18, R.string.trx_18, Gifs.trx_18, "wh105gSfmVI");
        // Previous MainActivity4, next MainActivity5; trx_03 is exercise 4, just completed.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_03);
    }
}
