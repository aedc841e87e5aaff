/*
 * Describes the rest step between exercises 8 and 9 purely as constructor data handed to
 * StepActivity, with no logic of its own.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.Clase4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.DialogInfoClases4Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno5: rest before exercise 9 of 15, trx_07, 60 s. */
public class Pause_9 extends StepActivity {

    public Pause_9() {
        routine(Clase4Nivel1Entreno5.class, DialogInfoClases4Nivel1Entreno5::new, R.drawable.clases_b_04, 15, false);
        // Number 9 and trx_07 match MainActivity9, so this pause carries the exercise coming next.
        // It rests 60 s against that exercise's 40 s.
        step(9, true, 60, R.string.trx_07, R.string.trx_07, Gifs.trx_07, "s-ImSgX1Fl4");
        // The third id, trx_06, repeats the exercise of MainActivity8, the step before this pause.
        neighbours(MainActivity8.class, MainActivity9.class, R.string.trx_06);
    }
}
