/*
 * Rest step of Entreno_11 placed between MainActivity13 and MainActivity14, configured only in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_11.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: rest before exercise 14 of 15, trx_07, 40 s. */
public class Pause_14 extends StepActivity {

    public Pause_14() {
        // Routine values as in the other Entreno_11 pauses: 15 and false.
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_b_05, 15, false);
        // trx_07 carries the same literal that MainActivity9 of Entreno_1 uses with it.
        step(14, true, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_24 is Pause_13's step string, continuing the same chain of strings.
        neighbours(MainActivity13.class, MainActivity14.class, R.string.trx_24);
    }
}
