/*
 * Rest screen between MainActivity10 and MainActivity11, passing the routine's shared settings:
 * count 15 and the false flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.Clase4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel3Entreno5: rest before exercise 11 of 15, trx_09, 50 s. */
public class Pause_11 extends StepActivity {

    public Pause_11() {
        routine(Clase4Nivel3Entreno5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Step 11 and trx_09 match MainActivity11's own step call apart from the flag.
        step(11, true, 50, R.string.trx_09, R.string.trx_09, Gifs.trx_09, "YzOvnvRDBLQ");
        // trx_08 is MainActivity10's exercise; rest steps name the exercise just done, exercise
        // steps the next one.
        neighbours(MainActivity10.class, MainActivity11.class, R.string.trx_08);
    }
}
