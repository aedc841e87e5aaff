/*
 * Sets up exercise 14 of Clases16, trx_25 for 35 seconds, the last exercise before the final rest.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.DialogInfoClases16;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase16Activity: exercise 14 of 15, trx_25, 35 s. */
public class MainActivity14 extends StepActivity {

    public MainActivity14() {
        routine(Clase16Activity.class, DialogInfoClases16::new, R.drawable.clases_b_10, 15, false);
        // This is step 14 of 15, flagged false as an exercise. trx_25 is given twice, then its
        // Gifs key and string.
        step(14, false, 35, R.string.trx_25, R.string.trx_25, Gifs.trx_25, "UH_BNBmGvnc");
        // Pause_15 follows with trx_19, the final exercise.
        neighbours(Pause_14.class, Pause_15.class, R.string.trx_19);
    }
}
