/*
 * Sets up a pause step of Clase4Nivel1Entreno1 linking MainActivity3 and MainActivity4, using only
 * constructor calls to inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.pause;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.Clase4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.DialogInfoClases4Nivel1Entreno1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_1.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase4Nivel1Entreno1: rest before exercise 4 of 15, trx_01, 45 s. */
public class Pause_4 extends StepActivity {

    public Pause_4() {
        // These five values match the routine call of every other Clase4Nivel1Entreno1 step here;
        // 15 is the routine's step count.
        routine(Clase4Nivel1Entreno1.class, DialogInfoClases4Nivel1Entreno1::new, R.drawable.clases_b_04, 15, false);
        step(4, true, 45, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_02 is MainActivity3's exercise, the one before this pause.
        neighbours(MainActivity3.class, MainActivity4.class, R.string.trx_02);
    }
}
