/*
 * Defines the rest screen between exercises 6 and 7; its constructor feeds StepActivity the
 * workout, this step and both neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: rest before exercise 7 of 15, trx_15, 35 s. */
public class Pause_7 extends StepActivity {

    public Pause_7() {
        // The routine() arguments are the same as in MainActivity6 and MainActivity7, tying the
        // three screens to one workout with a count of 15.
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_b_05, 15, false);
        step(7, true, 35, R.string.trx_15, R.string.trx_15, Gifs.trx_15, "1vX7DHlMyOo");
        // MainActivity6 is the screen before and MainActivity7 the screen after; trx_11 names
        // exercise 6, which MainActivity6 shows.
        neighbours(MainActivity6.class, MainActivity7.class, R.string.trx_11);
    }
}
