/*
 * Fourth exercise screen of Clase21, configured in its constructor between the rests Pause_4 and
 * Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: exercise 4 of 8, trx_03, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // Routine arguments identical across Clase21 steps; count 8 matches DialogInfoClases21.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Exercise 4: false, 20 seconds, trx_03. The same string goes with trx_03 in Ejer1Act's
        // list.
        step(4, false, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // Next is Pause_5; trx_18 is exercise 5, which Pause_5 also carries as its step data.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_18);
    }
}
