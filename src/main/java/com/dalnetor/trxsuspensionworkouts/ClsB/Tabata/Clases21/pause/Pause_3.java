/*
 * Rest step of Clase21 between exercises 2 and 3. It carries the upcoming trx_07 data as its own
 * and names the finished exercise in its neighbours call.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.DialogInfoClases21;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase21Activity: rest before exercise 3 of 8, trx_07, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // Same routine data as the other Clase21 steps; the drawable clases_b_11 is also used by
        // Clase20 and Clase22.
        routine(Clase21Activity.class, DialogInfoClases21::new, R.drawable.clases_b_11, 8, true);
        // Same string, resources and Gifs entry as MainActivity3; only true and 10 differ, marking
        // a rest.
        step(3, true, 10, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Between MainActivity2 and MainActivity3; trx_15 is exercise 2, the one just finished.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
