/*
 * Builds the first nivel_2 exercise in its constructor. It matches nivel_1 MainActivity1 except
 * for the level class, the dialog factory, the imports, and 45 s instead of 35 s.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.Clase1ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.DialogInfoClases1Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_2.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase1ActivityNivel_2: exercise 1 of 15, trx_11, 45 s. */
public class MainActivity1 extends StepActivity {

    public MainActivity1() {
        routine(Clase1ActivityNivel_2.class, DialogInfoClases1Nivel2::new, R.drawable.clases_b_01, 15, false);
        step(1, false, 45, R.string.trx_11, R.string.trx_11, Gifs.trx_11, "Fk57kheTfgQ");
        // The first slot is null, where later exercises name the rest before them. trx_15 is
        // Pause_2's step id.
        neighbours(null, Pause_2.class, R.string.trx_15);
    }
}
