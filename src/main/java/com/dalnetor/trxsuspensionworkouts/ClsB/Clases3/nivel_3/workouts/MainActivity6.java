/*
 * Configures an exercise step of Clase3ActivityNivel_3; the constructor supplies routine values,
 * this step's data and its neighbouring pauses to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.Clase3ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.DialogInfoClases3Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase3ActivityNivel_3: exercise 6 of 8, trx_04, 40 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        routine(Clase3ActivityNivel_3.class, DialogInfoClases3Nivel3::new, R.drawable.clases_b_03, 8, false);
        step(6, false, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // In MainActivity5 this slot holds trx_04, which is this step's exercise, so the slot
        // follows the next exercise rather than the current one.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
