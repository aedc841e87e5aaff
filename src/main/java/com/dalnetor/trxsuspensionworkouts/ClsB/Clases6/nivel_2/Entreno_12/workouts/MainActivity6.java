/*
 * Builds the sixth work step of Entreno_12, reached from Pause_6 and leading on to Pause_7.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno12: exercise 6 of 15, trx_04, 40 s. */
public class MainActivity6 extends StepActivity {

    public MainActivity6() {
        // Shares its routine call with every sibling step; false and 40 match the other exercise
        // steps of this workout.
        routine(Clase6Nivel2Entreno12.class, DialogInfoClases6Nivel2Entreno12::new, R.drawable.clases_b_06, 15, false);
        step(6, false, 40, R.string.trx_04, R.string.trx_04, Gifs.trx_04, "YydaGr2-88o");
        // R.string.trx_05 matches what MainActivity7 passes to step, so it names the exercise
        // after Pause_7.
        neighbours(Pause_6.class, Pause_7.class, R.string.trx_05);
    }
}
