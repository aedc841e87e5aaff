/*
 * Rest step of Clase22 between exercises 4 and 5. It takes the coming trx_13 as step data and
 * names the finished exercise in neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.DialogInfoClases22;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase22Activity: rest before exercise 5 of 8, trx_13, 10 s. */
public class Pause_5 extends StepActivity {

    public Pause_5() {
        // Identical routine data across Clase22, including the DialogInfoClases22 factory and
        // count 8.
        routine(Clase22Activity.class, DialogInfoClases22::new, R.drawable.clases_b_11, 8, true);
        // Same exercise data as MainActivity5; only the rest flag and the 10 seconds differ.
        step(5, true, 10, R.string.trx_13, R.string.trx_13, Gifs.trx_13, "q9oUsnOHtME");
        // Previous MainActivity4, next MainActivity5; trx_18 is exercise 4, just finished.
        neighbours(MainActivity4.class, MainActivity5.class, R.string.trx_18);
    }
}
