/*
 * Configures one exercise step of Clase3ActivityNivel_3 through three inherited StepActivity calls
 * in its constructor: routine-wide settings first, then this step's own data, then the pause steps
 * on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: exercise 2 of 8, trx_15, 40 s. */
public class MainActivity2 extends StepActivity {

    public MainActivity2() {
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        step(2, false, 40, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // The previous step comes first and the next step second; trx_02 is the exercise
        // MainActivity3 passes to step, so this slot names the upcoming exercise rather than this
        // one.
        neighbours(Pause_2.class, Pause_3.class, R.string.trx_02);
    }
}
