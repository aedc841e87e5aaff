/*
 * Exercise screen in Clase4Nivel2Entreno3 bracketed by Pause_4 and Pause_5, with all of its
 * settings passed to StepActivity from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.Clase4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_3.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel2Entreno3: exercise 4 of 8, trx_01, 20 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        // Routine arguments are identical across the Entreno_3 steps shown; keep them matching
        // when editing.
        routine(Clase4Nivel2Entreno3.class, DialogInfoClases4Nivel2Entreno3::new, R.drawable.clases_b_04, 8, true);
        step(4, false, 20, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_03 is the string of MainActivity5, the next exercise.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
