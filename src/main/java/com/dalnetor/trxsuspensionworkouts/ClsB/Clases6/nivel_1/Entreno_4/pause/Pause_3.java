/*
 * Sets up the rest step of Clase6Nivel1Entreno4 that lies between MainActivity2 and MainActivity3;
 * the constructor is the whole class.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_4.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: rest before exercise 3 of 8, trx_03, 10 s. */
public class Pause_3 extends StepActivity {

    public Pause_3() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_b_06, 8, true);
        // The routine arguments (8, true) are shared with the routine's other steps, and the step
        // values match MainActivity3's except for flag true and duration 10.
        step(3, true, 10, R.string.trx_03, R.string.trx_03, Gifs.trx_03, "71elshiqis0");
        // trx_09 is MainActivity2's exercise string, the step just finished, which is also the
        // first neighbour.
        neighbours(MainActivity2.class, MainActivity3.class, R.string.trx_09);
    }
}
