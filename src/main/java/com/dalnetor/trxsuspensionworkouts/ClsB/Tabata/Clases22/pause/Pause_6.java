/*
 * Rest step of Clase22 between exercises 5 and 6. It carries the upcoming trx_12 data as its own
 * and passes the finished exercise to neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: rest before exercise 6 of 8, trx_12, 10 s. */
public class Pause_6 extends StepActivity {

    public Pause_6() {
        // Shares the routine arguments of every Clase22 step.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Same string, resources and Gifs entry as MainActivity6, with true and 10 marking a rest.
        step(6, true, 10, R.string.trx_12, R.string.trx_12, Gifs.trx_12, "0ClPx1LCoBg");
        // Between MainActivity5 and MainActivity6; trx_13 is exercise 5, the one just completed.
        neighbours(MainActivity5.class, MainActivity6.class, R.string.trx_13);
    }
}
