/*
 * Configures a rest step of Entreno_10 through inherited StepActivity calls; its strings name the
 * exercise after it, and its neighbours are the exercises on either side.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_10.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno10: rest before exercise 2 of 8, trx_15, 10 s. */
public class Pause_2 extends StepActivity {

    public Pause_2() {
        // Entreno_10 passes count 8 and true, unlike the 15 and false used in Entreno_1 and
        // Entreno_11.
        routine(Clase5Nivel2Entreno10.class, DialogInfoClases5Nivel2Entreno10::new, R.drawable.clases_b_05, 8, true);
        // True marks a rest; 10 is half the 20 given to Entreno_10 exercises, and trx_15 is the
        // string MainActivity2 uses next.
        step(2, true, 10, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // Between MainActivity1 and MainActivity2; trx_11 is MainActivity1's step string, the
        // exercise before this rest.
        neighbours(MainActivity1.class, MainActivity2.class, R.string.trx_11);
    }
}
