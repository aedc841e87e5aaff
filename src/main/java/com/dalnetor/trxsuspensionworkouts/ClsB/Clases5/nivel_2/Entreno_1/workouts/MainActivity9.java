/*
 * Configures the exercise step indexed 9 of Entreno_1 purely through inherited calls; the imported
 * pause classes are used only as neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.DialogInfoClases5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_1.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno1: exercise 9 of 15, trx_07, 40 s. */
public class MainActivity9 extends StepActivity {

    public MainActivity9() {
        // Same host, dialog factory, drawable, count 15 and false as MainActivity3, 5, 6 and 8.
        routine(Clase5Nivel2Entreno1.class, DialogInfoClases5Nivel2Entreno1::new, R.drawable.clases_b_05, 15, false);
        // Index 9 agrees with Pause_9 before it; trx_07 goes with the same literal that Pause_14
        // of Entreno_11 pairs with trx_07.
        step(9, false, 40, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // Pause_9 precedes and Pause_10 follows; trx_08 is the extra string passed on.
        neighbours(Pause_9.class, Pause_10.class, R.string.trx_08);
    }
}
