/*
 * Rest step of Clase22 between exercises 1 and 2. It carries the upcoming trx_09 data as its own
 * step data and passes the finished exercise to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: rest before exercise 2 of 8, trx_09, 10 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // Routine arguments identical for every Clase22 step, so all build the same info dialog.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Same string, resources and Gifs entry as MainActivity2; only true and 10 differ.
        step(2, true, 10, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_17 is exercise 1, just completed. Rest steps put the previous exercise here, and
        // exercise steps put the next one.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_17);
    }
}
