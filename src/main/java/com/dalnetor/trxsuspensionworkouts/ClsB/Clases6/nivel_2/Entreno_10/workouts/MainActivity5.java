/*
 * Builds one exercise screen through routine(), step() and neighbours() calls in the constructor
 * that Android instantiates the activity with.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.Clase6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.DialogInfoClases6Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_10.pause.Pause_6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno10: exercise 5 of 8, trx_03, 20 s. */
public class MainActivity5 extends StepActivity {

    public MainActivity5() {
        routine(Clase6Nivel2Entreno10.class, DialogInfoClases6Nivel2Entreno10::new, R.drawable.clases_b_06, 8, true);
        // Index 5 and R.string.trx_03 match Pause_5's own step() call just before this exercise.
        step(5, false, 20, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // R.string.trx_04 is MainActivity6's exercise; Pause_6 in turn labels itself with trx_03,
        // this step's exercise.
        neighbours(Pause_5.class, Pause_6.class, R.string.trx_04);
    }
}
