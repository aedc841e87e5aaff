/*
 * Configures the rest before exercise 3 of Clase5Nivel2Entreno7 through three constant-argument
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.Clase5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.DialogInfoClases5Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_7.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno7: rest before exercise 3 of 10, trx_07, 35 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        // 10 matches the 10 entries in DialogInfoClases5Nivel2Entreno7's arrays; every step of
        // this workout passes the same routine values.
        routine(Clase5Nivel2Entreno7.class, DialogInfoClases5Nivel2Entreno7::new, R.drawable.clases_b_05, 10, false);
        // These match MainActivity3's trx_07, gif and video string, but the flag is true and the
        // time is 35 instead of the exercise's 40.
        step(3, true, 35, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // trx_15 is what MainActivity2 runs, so the label names the exercise reached through the
        // back link.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_15);
    }
}
